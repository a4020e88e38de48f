/*
 * Serializes iBeacon regions and ranged beacons into small XML strings for event payloads, and
 * defines the event-type names they go with. formatForEvent and formatRegionForEvent wrap the
 * fragments from formatRegion and formatBeacon in an <event> element. formatBeacon turns the
 * numeric proximity into text through getProximityString.
 */
package com.elsarix.extension.beacon.events;

import com.radiusnetworks.ibeacon.IBeacon;
import com.radiusnetworks.ibeacon.Region;

import java.util.Collection;
import java.util.Locale;

public class BeaconEvent
{
	
	/**
	 * Event-type names for region and beacon updates; the format methods below build the payloads
	 * that go with them.
	 */
	public static String	REGION_MONITORING_START		= "region:monitoring:start";
	public static String	REGION_ENTER				= "region:enter";
	public static String	REGION_EXIT					= "region:exit";
	public static String	BEACON_UPDATE				= "beacon:update";
	
	
	/**
	 * Produces <event><region>…</region><beacons>…</beacons></event>, with beacons in the
	 * collection's iteration order; an empty collection yields an empty <beacons></beacons>
	 * element.
	 */
	public static String formatForEvent( Region region, Collection<IBeacon> beacons )
	{
		String event = "<event>";
		event += formatRegion(region);
		event += "<beacons>";
		for ( IBeacon iBeacon : beacons )
		{
			event += BeaconEvent.formatBeacon(iBeacon);
		}
		event += "</beacons>";
		
		event += "</event>";
		return event;
	}

	
	public static String formatRegionForEvent( Region region )
	{
		String event = "<event>";
		event += formatRegion(region);
		event += "</event>";
		return event;
	}
	

	public static String  formatRegion( Region region )
	{
		return
			String.format( Locale.UK,	"<region>" +
										"<uuid>%s</uuid>" +
										"<identifier>%s</identifier>" +
										"</region>",
						   region.getProximityUuid(),
						   region.getUniqueId()
				);
	}
	
	
	public static String formatBeacon( IBeacon beacon )
	{
		// %f prints accuracy with six decimals and a '.' separator under Locale.UK, so 1.5 becomes
		// 1.500000.
		return
			String.format( Locale.UK,	"<beacon>" +
					"<uuid>%s</uuid>" +
					"<major>%d</major>" +
					"<minor>%d</minor>" +					
					"<rssi>%d</rssi>" +
					"<accuracy>%f</accuracy>" +
					"<proximity>%s</proximity>" +
					"</beacon>",
					beacon.getProximityUuid(),
					beacon.getMajor(),
					beacon.getMinor(),
					beacon.getRssi(),
					beacon.getAccuracy(),
					getProximityString(beacon.getProximity())
					);
	}
	
	public static String getProximityString( int prox )
	{
		// Any value other than the three known proximity constants falls through to "unknown".
		String str = "unknown";
		switch (prox)
		{
			case IBeacon.PROXIMITY_FAR:
				{
					str = "far";
				}
				break;
			case IBeacon.PROXIMITY_IMMEDIATE:
				{
					str = "immediate";
				}
				break;
			case IBeacon.PROXIMITY_NEAR:
				{
					str = "near";
				}
				break;
		}
		return str;
	}

	
}
