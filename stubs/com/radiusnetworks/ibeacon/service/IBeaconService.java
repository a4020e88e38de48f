// Stands in for the Android iBeacon library, which no registry serves: a small working replacement.
package com.radiusnetworks.ibeacon.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.radiusnetworks.ibeacon.IBeacon;
import com.radiusnetworks.ibeacon.IBeaconIntentProcessor;
import com.radiusnetworks.ibeacon.IBeaconManager;
import com.radiusnetworks.ibeacon.MonitorNotifier;
import com.radiusnetworks.ibeacon.Region;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scans for iBeacons in cycles while it exists. At each cycle's end every ranged region is sent
 * the beacons of that cycle that match it, and every monitored region is sent enter when a
 * matching beacon is first seen and exit once none has matched for EXIT_AFTER_MILLIS.
 */
public class IBeaconService extends Service
{
	public static final long					SCAN_CYCLE_MILLIS	= 1100;
	public static final long					EXIT_AFTER_MILLIS	= 10000;

	private final Handler						handler				= new Handler( Looper.getMainLooper() );
	private final Map<Region, Long>				lastSeenInside		= new HashMap<Region, Long>();
	private ArrayList<IBeacon>					cycleBeacons		= new ArrayList<IBeacon>();
	private BluetoothAdapter					adapter;

	private final BluetoothAdapter.LeScanCallback	scanCallback	= new BluetoothAdapter.LeScanCallback()
	{
		@Override
		public void onLeScan( BluetoothDevice device, int rssi, byte[] scanRecord )
		{
			IBeacon beacon = IBeacon.fromScanData( scanRecord, rssi );
			if (beacon != null)
			{
				synchronized (IBeaconService.this)
				{
					cycleBeacons.add( beacon );
				}
			}
		}
	};

	private final Runnable						endCycle			= new Runnable()
	{
		@Override
		public void run()
		{
			ArrayList<IBeacon> beacons;
			synchronized (IBeaconService.this)
			{
				beacons = cycleBeacons;
				cycleBeacons = new ArrayList<IBeacon>();
			}
			processCycle( beacons );
			scanCycle();
		}
	};

	@Override
	public void onCreate()
	{
		super.onCreate();
		adapter = ((BluetoothManager) getSystemService( BLUETOOTH_SERVICE )).getAdapter();
		scanCycle();
	}

	@Override
	public IBinder onBind( Intent intent )
	{
		return new Binder();
	}

	@Override
	public void onDestroy()
	{
		handler.removeCallbacks( endCycle );
		adapter.stopLeScan( scanCallback );
		super.onDestroy();
	}

	/**
	 * Starts a fresh scan, since a device may report each advertiser once a scan.
	 */
	private void scanCycle()
	{
		adapter.stopLeScan( scanCallback );
		adapter.startLeScan( scanCallback );
		handler.postDelayed( endCycle, SCAN_CYCLE_MILLIS );
	}

	private void processCycle( List<IBeacon> beacons )
	{
		// Regions are read straight from this process's manager on each cycle, whereas the
		// library's service receives them as messages through its binder.
		IBeaconManager manager = IBeaconManager.getInstanceForApplication( this );
		for (Region region : manager.getRangedRegions())
		{
			send( new Intent().putExtra( IBeaconIntentProcessor.EXTRA_BEACONS, matching( region, beacons ) ), region );
		}
		long now = SystemClock.elapsedRealtime();
		lastSeenInside.keySet().retainAll( manager.getMonitoredRegions() );
		for (Region region : manager.getMonitoredRegions())
		{
			Long lastSeen = lastSeenInside.get( region );
			if (!matching( region, beacons ).isEmpty())
			{
				lastSeenInside.put( region, now );
				if (lastSeen == null)
				{
					send( new Intent().putExtra( IBeaconIntentProcessor.EXTRA_STATE, MonitorNotifier.INSIDE ), region );
				}
			}
			else if (lastSeen != null && now - lastSeen >= EXIT_AFTER_MILLIS)
			{
				lastSeenInside.remove( region );
				send( new Intent().putExtra( IBeaconIntentProcessor.EXTRA_STATE, MonitorNotifier.OUTSIDE ), region );
			}
		}
	}

	private static ArrayList<IBeacon> matching( Region region, List<IBeacon> beacons )
	{
		ArrayList<IBeacon> matches = new ArrayList<IBeacon>();
		for (IBeacon beacon : beacons)
		{
			if (region.matchesIBeacon( beacon ))
			{
				matches.add( beacon );
			}
		}
		return matches;
	}

	/**
	 * Sends a result for the region to the application's intent processor.
	 */
	private void send( Intent result, Region region )
	{
		startService( result.setAction( IBeaconIntentProcessor.ACTION ).setPackage( getPackageName() )
			.putExtra( IBeaconIntentProcessor.EXTRA_REGION, region ) );
	}
}
