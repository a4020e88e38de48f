package com.elsarix.extension.beacon;

import com.elsarix.extension.beacon.events.BeaconEvent;
import com.elsarix.extension.beacon.util.FREUtils;
import com.radiusnetworks.ibeacon.IBeacon;
import com.radiusnetworks.ibeacon.RangeNotifier;
import com.radiusnetworks.ibeacon.Region;

import java.util.Collection;

/**
 * The RangeNotifier is used to handle ranging of devices. That is periodically the RangeNotifier is notified
 * to update positions, accuracy and RSSI signal strengths of the beacons. 
 *
 */
public class BeaconRangingHandler implements RangeNotifier 
{
	public static String TAG = BeaconRangingHandler.class.getSimpleName();
	
	
	public BeaconRangingHandler() 
	{
	}
	
	
	
	@Override
	public void didRangeBeaconsInRegion( Collection<IBeacon> beacons, Region region ) 
	{
		FREUtils.log( TAG, "didRangeBeaconsInRegion()" );
		
		// Ranging results that arrive after the extension is disposed are discarded.
		if (BeaconExtension.context != null)
		{
			// An update is sent for every ranging pass, including an empty collection of beacons.
			BeaconExtension.context.dispatchStatusEventAsync( BeaconEvent.BEACON_UPDATE, BeaconEvent.formatForEvent( region, beacons ) );
		}
	}


}
