// Stands in for the Android iBeacon library, which no registry serves: a small working replacement.
package com.radiusnetworks.ibeacon;

import android.app.IntentService;
import android.content.Intent;

import java.util.Collection;

/**
 * Hands each result that the iBeacon service sends to the manager's notifiers.
 */
public class IBeaconIntentProcessor extends IntentService
{
	public static final String	ACTION			= "com.radiusnetworks.ibeacon.IBeaconIntentProcessor";
	public static final String	EXTRA_REGION	= "region";
	public static final String	EXTRA_STATE		= "state";
	public static final String	EXTRA_BEACONS	= "beacons";

	public IBeaconIntentProcessor()
	{
		super( "IBeaconIntentProcessor" );
	}

	@SuppressWarnings( "unchecked" )
	@Override
	protected void onHandleIntent( Intent intent )
	{
		IBeaconManager manager = IBeaconManager.getInstanceForApplication( this );
		Region region = (Region) intent.getSerializableExtra( EXTRA_REGION );
		if (intent.hasExtra( EXTRA_BEACONS ))
		{
			if (manager.rangeNotifier != null)
			{
				manager.rangeNotifier.didRangeBeaconsInRegion( (Collection<IBeacon>) intent.getSerializableExtra( EXTRA_BEACONS ), region );
			}
		}
		else if (manager.monitorNotifier != null)
		{
			int state = intent.getIntExtra( EXTRA_STATE, MonitorNotifier.OUTSIDE );
			if (state == MonitorNotifier.INSIDE)
			{
				manager.monitorNotifier.didEnterRegion( region );
			}
			else
			{
				manager.monitorNotifier.didExitRegion( region );
			}
			manager.monitorNotifier.didDetermineStateForRegion( state, region );
		}
	}
}
