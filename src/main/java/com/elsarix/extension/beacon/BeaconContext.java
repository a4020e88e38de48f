package com.elsarix.extension.beacon;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.beacon.events.BeaconEvent;
import com.elsarix.extension.beacon.functions.BeaconIsMonitoringRegionWithUUID;
import com.elsarix.extension.beacon.functions.BeaconStartMonitoringRegionWithUUID;
import com.elsarix.extension.beacon.functions.BeaconStopMonitoringRegionWithUUID;
import com.elsarix.extension.beacon.functions.ImplementationFunction;
import com.elsarix.extension.beacon.functions.IsSupportedFunction;
import com.elsarix.extension.beacon.functions.VDKFunction;
import com.elsarix.extension.beacon.functions.VersionFunction;
import com.elsarix.extension.beacon.util.FREUtils;
import com.radiusnetworks.ibeacon.IBeaconManager;
import com.radiusnetworks.ibeacon.Region;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The BeaconContext is the class that handles the ANE FREContext and ensures the functions are
 * appropriately handled.
 */
public class BeaconContext
	extends FREContext 
{
	public static String			TAG						= BeaconContext.class.getSimpleName();
	public static String			VERSION					= "1.0";
	public static String			IMPLEMENTATION			= "Android";
	
	
	/**
	 * Indicate if we have been initialised.
	 */
	private boolean					_initialised			= false;
	
	
	/**
	 * The beacon manager is used to monitor and range regions
	 */
	private IBeaconManager 			_beaconManager			= null;

	/**
	 * The consumer is used to connect to the iBeacon service
	 */
	private BeaconConsumer 			_consumer				= null;
	
	
	/**
	 * The regions queue is used to store regions to start once the service is connected
	 */
	private ArrayList<RegionReference> _queue				= new ArrayList<RegionReference>();
	
	/**
	 * The regions array is used to store the regions that we are currently monitoring
	 */
	public ArrayList<RegionReference> regions				= new ArrayList<RegionReference>();
	
	
	
	@Override
	public Map<String, FREFunction> getFunctions() 
	{
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>(); 

		functionMap.put( "isSupported",  new IsSupportedFunction() );
		functionMap.put( "version",  new VersionFunction() );
		functionMap.put( "implementation",  new ImplementationFunction() );
		functionMap.put( "vV2",  new VDKFunction() );
		
		functionMap.put( "startMonitoringRegionWithUUID", new BeaconStartMonitoringRegionWithUUID() );
		functionMap.put( "stopMonitoringRegionWithUUID", new BeaconStopMonitoringRegionWithUUID() );
		functionMap.put( "isMonitoringRegionWithUUID", new BeaconIsMonitoringRegionWithUUID() );
		
		return functionMap;
	}

	@Override
	public void dispose()
	{
		// Nothing was bound before _setup ran, so there is nothing to release.
		if (_initialised)
		{
			for (RegionReference r : this.regions)
			{
				try
				{
					this._beaconManager.stopMonitoringBeaconsInRegion( r.region );
					this._beaconManager.stopRangingBeaconsInRegion( r.region );
				}
				catch (Exception e) {}
			}
			this.regions.clear();
			this._queue.clear();
			
			// Unbinding happens after the regions are stopped; it is followed by resetting the
			// flag so a later manager() call binds again.
			this._beaconManager.unBind( this._consumer );
			this._beaconManager = null;
			this._initialised = false;
		}
	}
	
	
	
	/**
	 * Indicates whether we have been connected to the iBeacon service.
	 * @return TRUE if connected, FALSE otherwise
	 */
	public Boolean isConnected()
	{
		// Calling this binds the service on first use; connected stays false until
		// onIBeaconServiceConnect fires.
		this._setup();
		return _consumer.connected;
	}
		
	/**
	 * Get access to the beacon manager
	 * @return The beacon manager
	 */
	public IBeaconManager manager()
	{
		this._setup();
		return this._beaconManager;
	}
	
	
	
	/**
	 * Locate a region using its UUID and identifier
	 * @param uuid
	 * @param identifier
	 * @return the region, or null if not found
	 */
	public RegionReference findRegion( String uuid, String identifier )
	{
		// Stored UUIDs are compared in normalised form, so callers can pass any accepted UUID
		// format.
		String formatted_uuid = Region.normalizeProximityUuid( uuid );
		for (RegionReference r : this.regions)
		{
			// A match needs both the identifier and the UUID; the same UUID under two identifiers
			// counts as two regions.
			if (r.identifier.equals( identifier ) 
				&& r.region.getProximityUuid().equals( formatted_uuid ))
			{
				return r;
			}
		}
		return null;
	}
	
	
	
	/**
	 * Locate a region from our current list using its UUID
	 * @param uuid
	 * @return the region, or null if not found
	 */
	public RegionReference findRegionByUUID( String uuid )
	{
		String formatted_uuid = Region.normalizeProximityUuid( uuid );
		for (RegionReference r : this.regions)
		{
			if (r.region.getProximityUuid().equals( formatted_uuid ))
			{
				return r;
			}
		}
		return null;
	}
	

	
	/**
	 * Remove the region from the tracked regions
	 * @param uuid
	 * @param identifier
	 * @return true if the region was found and removed
	 */
	public Boolean removeRegion( String uuid, String identifier )
	{
		FREUtils.log( TAG, String.format("removeRegion( %s, %s )", uuid, identifier ) );
		
		String formatted_uuid = Region.normalizeProximityUuid( uuid );
		// Only the first match is removed; an index loop allows removal without a
		// concurrent-modification error.
		for (int i = 0; i < this.regions.size(); ++i)
		{
			RegionReference r = regions.get( i );
			if (r.identifier.equals( identifier ) 
				&& r.region.getProximityUuid().equals( formatted_uuid ))
			{
				regions.remove( i );
				return true;
			}
		}
		return false;
	}



	
	
	
	
	/**
	 * Processes the queue of system service requests 
	 */
	public void processQueue()
	{
		// The queue is emptied once run, so a later connect does not start these regions again.
		for (RegionReference r : this._queue)
		{
			startRegion( r );
		}
		this._queue.clear();
	}

	
	
	/**
	 * Adds the region to our current regions list and starts monitoring 
	 * @param region
	 * @return true if succesful in adding the region to our list.
	 */
	public Boolean startRegion( RegionReference region )
	{
		FREUtils.log( TAG, String.format("startRegion( %s )", region.region.getUniqueId() ) );
		
		// A duplicate region returns false without queuing or starting anything.
		if (this.findRegion( region.region.getProximityUuid(), region.identifier ) == null)
		{
			// This check also triggers the first bind, so the first start is usually queued and
			// true means only accepted, not started.
			if (!this.isConnected())
			{
				this._queue.add( region );
				return true;
			}
			try
			{
				// The region is added before monitoring starts, so it stays tracked even if
				// starting throws.
				this.regions.add( region );
				this.manager().startMonitoringBeaconsInRegion( region.region );
				
				//
				// Additionally we need to notify the application that we have started monitoring this region
				//
				
				this.dispatchStatusEventAsync( BeaconEvent.REGION_MONITORING_START, 
											   BeaconEvent.formatRegionForEvent( region.region ));
				return true;
			}
			catch (Exception e) 
			{
				FREUtils.handleException( this, e );
			}
		}
		return false;
	}
	
	public Boolean stopRegion( RegionReference region )
	{	
		FREUtils.log( TAG, String.format("stopRegion( %s )", region.region.getUniqueId() ) );
		
		try
		{
			// Ranging is stopped before monitoring; the region is dropped from the list only if
			// neither call throws.
			this.manager().stopRangingBeaconsInRegion(region.region);
			this.manager().stopMonitoringBeaconsInRegion(region.region);
			this.removeRegion( region.region.getProximityUuid(), region.identifier );
			return true;
		}
		catch (Exception e) 
		{
			FREUtils.handleException( this, e );
		}
		return false;
	}
	
	

	
	//--------------------------------------
	//
	// PRIVATE 
	//
	//--------------------------------------
	
	
	/**
	 * Used internally to create the beacon manager and bind the consumer on first use
	 */
	private void _setup() 
	{
		if (!this._initialised)
		{
			// The manager is a per-application instance, shared with any other user in the
			// process.
			this._beaconManager = IBeaconManager.getInstanceForApplication( this.getActivity() );			
			this._consumer = new BeaconConsumer( this ); 
			this._beaconManager.bind( this._consumer );
			
			this._initialised = true;
		}
	}
	

}
