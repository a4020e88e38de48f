// Stands in for the Android iBeacon library, which no registry serves: a small working replacement.
package com.radiusnetworks.ibeacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application's link to its iBeacon service: binds consumers to it, and holds the regions that
 * the service monitors and ranges and the notifiers that hear its results.
 */
public class IBeaconManager
{
	private static IBeaconManager						instance;

	private final Context								context;
	private final Map<IBeaconConsumer, ServiceConnection>	connections		= new HashMap<IBeaconConsumer, ServiceConnection>();
	private final List<Region>							monitoredRegions	= new CopyOnWriteArrayList<Region>();
	private final List<Region>							rangedRegions		= new CopyOnWriteArrayList<Region>();
	MonitorNotifier										monitorNotifier;
	RangeNotifier										rangeNotifier;

	private IBeaconManager( Context context )
	{
		this.context = context;
	}

	/**
	 * @return the one manager of the application that the context belongs to
	 */
	public static synchronized IBeaconManager getInstanceForApplication( Context context )
	{
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application)
		{
			instance = new IBeaconManager( application );
		}
		return instance;
	}

	/**
	 * Throws where the device has no Bluetooth LE.
	 * @return whether the Bluetooth adapter is enabled
	 */
	public boolean checkAvailability()
	{
		if (!context.getPackageManager().hasSystemFeature( PackageManager.FEATURE_BLUETOOTH_LE ))
		{
			throw new RuntimeException( "Bluetooth LE not supported by this device" );
		}
		BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService( Context.BLUETOOTH_SERVICE )).getAdapter();
		return adapter != null && adapter.isEnabled();
	}

	/**
	 * Binds the consumer to the application's iBeacon service, the one that answers the action
	 * named after the application's package.
	 */
	public void bind( final IBeaconConsumer consumer )
	{
		ServiceConnection connection = new ServiceConnection()
		{
			@Override
			public void onServiceConnected( ComponentName name, IBinder service )
			{
				consumer.onIBeaconServiceConnect();
			}

			@Override
			public void onServiceDisconnected( ComponentName name )
			{
			}
		};
		connections.put( consumer, connection );
		Intent intent = new Intent( context.getPackageName() ).setPackage( context.getPackageName() );
		consumer.bindService( intent, connection, Context.BIND_AUTO_CREATE );
	}

	public void unBind( IBeaconConsumer consumer )
	{
		ServiceConnection connection = connections.remove( consumer );
		if (connection != null)
		{
			consumer.unbindService( connection );
		}
	}

	public void setMonitorNotifier( MonitorNotifier notifier )
	{
		monitorNotifier = notifier;
	}

	public void setRangeNotifier( RangeNotifier notifier )
	{
		rangeNotifier = notifier;
	}

	/**
	 * Unlike the library, which throws RemoteException until the service is bound, this stub never
	 * throws and records the region even before bind.
	 */
	public void startMonitoringBeaconsInRegion( Region region ) throws RemoteException
	{
		add( monitoredRegions, region );
	}

	public void stopMonitoringBeaconsInRegion( Region region ) throws RemoteException
	{
		monitoredRegions.remove( region );
	}

	public void startRangingBeaconsInRegion( Region region ) throws RemoteException
	{
		add( rangedRegions, region );
	}

	public void stopRangingBeaconsInRegion( Region region ) throws RemoteException
	{
		rangedRegions.remove( region );
	}

	private static void add( List<Region> regions, Region region )
	{
		regions.remove( region );
		regions.add( region );
	}

	public List<Region> getMonitoredRegions()
	{
		return monitoredRegions;
	}

	public List<Region> getRangedRegions()
	{
		return rangedRegions;
	}
}
