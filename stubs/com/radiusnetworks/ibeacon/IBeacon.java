// Stands in for the Android iBeacon library, which no registry serves: a small working replacement.
package com.radiusnetworks.ibeacon;

import java.io.Serializable;

/**
 * One beacon as seen in one advertisement.
 */
public class IBeacon implements Serializable
{
	public static final int	PROXIMITY_UNKNOWN	= 0;
	public static final int	PROXIMITY_IMMEDIATE	= 1;
	public static final int	PROXIMITY_NEAR		= 2;
	public static final int	PROXIMITY_FAR		= 3;

	/**
	 * Apple's company id (0x004C, little-endian) and the iBeacon type and length.
	 */
	private static final int[] PREFIX = { 0x4C, 0x00, 0x02, 0x15 };

	private final String	proximityUuid;
	private final int		major;
	private final int		minor;
	private final int		rssi;
	private final int		txPower;

	private IBeacon( String proximityUuid, int major, int minor, int rssi, int txPower )
	{
		this.proximityUuid = proximityUuid;
		this.major = major;
		this.minor = minor;
		this.rssi = rssi;
		this.txPower = txPower;
	}

	/**
	 * Reads the iBeacon manufacturer data from a scanned advertisement.
	 * @return the beacon, or null when the advertisement holds none
	 */
	public static IBeacon fromScanData( byte[] scanRecord, int rssi )
	{
		// The record is a run of structures: length, type, then length - 1 bytes of data.
		for (int i = 0; scanRecord != null && i + 1 < scanRecord.length; i += 1 + (scanRecord[i] & 0xFF))
		{
			int length = scanRecord[i] & 0xFF;
			if (length == 0)
			{
				break;
			}
			int data = i + 2;
			if ((scanRecord[i + 1] & 0xFF) != 0xFF || length < 26 || i + 1 + length > scanRecord.length
				|| !hasPrefix( scanRecord, data ))
			{
				continue;
			}
			StringBuilder hex = new StringBuilder();
			for (int b = data + 4; b < data + 20; ++b)
			{
				hex.append( String.format( "%02x", scanRecord[b] & 0xFF ) );
			}
			return new IBeacon( Region.normalizeProximityUuid( hex.toString() ), readShort( scanRecord, data + 20 ),
				readShort( scanRecord, data + 22 ), rssi, scanRecord[data + 24] );
		}
		return null;
	}

	private static boolean hasPrefix( byte[] record, int start )
	{
		for (int k = 0; k < PREFIX.length; ++k)
		{
			if ((record[start + k] & 0xFF) != PREFIX[k])
			{
				return false;
			}
		}
		return true;
	}

	private static int readShort( byte[] record, int at )
	{
		return ((record[at] & 0xFF) << 8) | (record[at + 1] & 0xFF);
	}

	public String getProximityUuid()
	{
		return proximityUuid;
	}

	public int getMajor()
	{
		return major;
	}

	public int getMinor()
	{
		return minor;
	}

	public int getRssi()
	{
		return rssi;
	}

	/**
	 * Distance in metres by the log-distance path-loss model (free space, exponent 2), from the
	 * measured power at 1 m; -1 when it cannot be told.
	 */
	public double getAccuracy()
	{
		if (rssi == 0 || txPower == 0)
		{
			return -1;
		}
		// Uses a plain path-loss formula here, while the real iBeacon library uses a fitted power
		// curve, so its distances differ.
		return Math.pow( 10, (txPower - rssi) / 20.0 );
	}

	public int getProximity()
	{
		double accuracy = getAccuracy();
		if (accuracy < 0)
		{
			return PROXIMITY_UNKNOWN;
		}
		if (accuracy < 0.5)
		{
			return PROXIMITY_IMMEDIATE;
		}
		return accuracy <= 4 ? PROXIMITY_NEAR : PROXIMITY_FAR;
	}
}
