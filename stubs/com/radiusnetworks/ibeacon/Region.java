// Stands in for the Android iBeacon library, which no registry serves: a small working replacement.
package com.radiusnetworks.ibeacon;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * A set of beacons: those with the proximity UUID and, where given, the major and minor. A null
 * major or minor matches any. Regions are equal when their unique ids are.
 */
public class Region implements Serializable
{
	private final String	uniqueId;
	private final String	proximityUuid;
	private final Integer	major;
	private final Integer	minor;

	public Region( String uniqueId, String proximityUuid, Integer major, Integer minor )
	{
		this.uniqueId = uniqueId;
		this.proximityUuid = normalizeProximityUuid( proximityUuid );
		this.major = major;
		this.minor = minor;
	}

	public String getUniqueId()
	{
		return uniqueId;
	}

	public String getProximityUuid()
	{
		return proximityUuid;
	}

	public boolean matchesIBeacon( IBeacon beacon )
	{
		return (proximityUuid == null || proximityUuid.equals( beacon.getProximityUuid() ))
			&& (major == null || major == beacon.getMajor())
			&& (minor == null || minor == beacon.getMinor());
	}

	/**
	 * Gives the lower-case 8-4-4-4-12 form of 32 hex digits written with or without dashes.
	 */
	public static String normalizeProximityUuid( String uuid )
	{
		if (uuid == null)
		{
			return null;
		}
		String hex = uuid.toLowerCase( Locale.ROOT );
		if (!hex.matches( "[0-9a-f]{32}|[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}" ))
		{
			throw new IllegalArgumentException( "Not a proximity UUID: " + uuid );
		}
		hex = hex.replace( "-", "" );
		return hex.substring( 0, 8 ) + "-" + hex.substring( 8, 12 ) + "-" + hex.substring( 12, 16 ) + "-"
			+ hex.substring( 16, 20 ) + "-" + hex.substring( 20 );
	}

	@Override
	public boolean equals( Object other )
	{
		return other instanceof Region && Objects.equals( uniqueId, ((Region) other).uniqueId );
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode( uniqueId );
	}
}
