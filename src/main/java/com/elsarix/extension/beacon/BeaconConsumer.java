package com.elsarix.extension.beacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.elsarix.extension.beacon.util.FREUtils;
import com.radiusnetworks.ibeacon.IBeaconConsumer;

/**
 * The BeaconConsumer is provided so that the extension does not need to implement the IBeaconConsumer interface. So
 * that a single extension can be created. This class proxies all necessary interface calls through to the FREContext.
 */
public class BeaconConsumer implements IBeaconConsumer
{		
	public static String TAG = BeaconConsumer.class.getSimpleName();
	
	
	/**
	 * Indicates if we have been successfully connected to the iBeaconService
	 */
	public	Boolean					connected	= false;
	
	
	public BeaconContext			context		= null;
		
		
	/**
	 * The context must be non-null; every interface call below dereferences it.
	 */
	public BeaconConsumer( BeaconContext context ) 
	{
		this.context = context;
	}
	
	
	//--------------------------------------
	//
	// IBeaconConsumer Impl 
	//
	//--------------------------------------
	
	
	@Override
	public void onIBeaconServiceConnect() 
	{
		FREUtils.log( TAG, "onIBeaconServiceConnect()" );
		
		// Handlers are installed before connected is set and before the queue runs, so regions
		// started from the queue already have their callbacks in place.
		this.context.manager().setMonitorNotifier( new BeaconMonitorHandler() );
        this.context.manager().setRangeNotifier( new BeaconRangingHandler() );
        
        // Once this is true, startRegion stops queuing and starts monitoring directly.
        this.connected = true;
        
        //
        // Now that we have been connected to the iBeacon service we can operate.
        // if we have any queued actions to perform process them
        //
        
        this.context.processQueue();
	}

	
	
	@Override
	public Context getApplicationContext() 
	{
		FREUtils.log( TAG, "getApplicationContext()" );
	
		// The service binding uses the application context of the hosting activity.
		return this.context.getActivity().getApplicationContext();
	}

	
	
	@Override
	public void unbindService( ServiceConnection connection ) 
	{
		FREUtils.log( TAG, "unbindService()" );
		
		this.context.getActivity().unbindService( connection );
	}

	
	
	@Override
	public boolean bindService( Intent intent, ServiceConnection connection, int mode ) 
	{
		FREUtils.log( TAG, "bindService()" );
		
		return this.context.getActivity().bindService( intent, connection, mode );
	}
	

}
