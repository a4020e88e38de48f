package com.elsarix.extension.beacon;

import com.elsarix.extension.beacon.events.BeaconEvent;
import com.elsarix.extension.beacon.util.FREUtils;
import com.radiusnetworks.ibeacon.MonitorNotifier;
import com.radiusnetworks.ibeacon.Region;

/**
 * The MonitorNotifier handles monitoring of a region. The realisation of this is individual iBeacons
 * being located, ranged and so on.
 */
public class BeaconMonitorHandler implements MonitorNotifier 
{
	public static String TAG = BeaconMonitorHandler.class.getSimpleName();
	
	
	
	/**
	 * Constructor
	 */
	public BeaconMonitorHandler() 
	{
	}	
	

	
	@Override
	public void didEnterRegion( Region region )
	{
		FREUtils.log( TAG, String.format("didEnterRegion(%s)", region.getProximityUuid() ) );
	
		// Callbacks may arrive after the extension is disposed, so events are dropped then.
		if (BeaconExtension.context != null)
		{
			// Entering a region starts ranging so beacon updates follow; a failure here is reported
			// and still lets the enter event go out.
			try
			{
				((BeaconContext)BeaconExtension.context).manager().startRangingBeaconsInRegion( region );
			}
			catch (Exception e)
			{
				FREUtils.handleException( BeaconExtension.context, e );
			}
			
			BeaconExtension.context.dispatchStatusEventAsync( BeaconEvent.REGION_ENTER, BeaconEvent.formatRegionForEvent( region ) );
		}
	}

	
	@Override
	public void didExitRegion(Region region) 
	{
		FREUtils.log( TAG, String.format("didExitRegion(%s)", region.getProximityUuid() ) );
		
		if (BeaconExtension.context != null)
		{
			// Ranging stops on exit; the exit event is sent even if stopping fails.
			try
			{
				((BeaconContext)BeaconExtension.context).manager().stopRangingBeaconsInRegion( region );
			}
			catch (Exception e)
			{
			}
			
			BeaconExtension.context.dispatchStatusEventAsync( BeaconEvent.REGION_EXIT, BeaconEvent.formatRegionForEvent( region ) );
		}
	}

	
	@Override
	public void didDetermineStateForRegion( int state, Region region ) 
	{
		FREUtils.log( TAG, String.format("didDetermineStateForRegion(%d,%s)", state, region.getProximityUuid() ) );
	}

}
