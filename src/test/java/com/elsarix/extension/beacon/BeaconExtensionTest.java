/*
 * Drives the beacon extension through AirHost on Robolectric, one fresh context per test, and
 * checks answers and the status events recorded by the FREContext stub. Region calls queue until
 * the main looper idles and the service connects; advertisements reach the adapter's scan
 * callbacks through AirHost.advertise, and AirHost.runAndroid advances time and passes service
 * results through the intent processor, which turns them into events.
 */
package com.elsarix.extension.beacon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.elsarix.extension.AirHost;
import com.elsarix.extension.beacon.services.BeaconService;
import com.radiusnetworks.ibeacon.IBeaconManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class BeaconExtensionTest
{
	static final String	UUID		= "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";
	static final String	OTHER_UUID	= "e2c56db5-dffb-48d2-b060-d0f5a71096e0";

	Application			app;
	FREContext			context;
	BluetoothAdapter	adapter;

	@Before
	public void createContext()
	{
		app = RuntimeEnvironment.getApplication();
		// The FREContext stub hands this static Activity to the extension, so it is set before the
		// context is made.
		FREContext.activity = Robolectric.buildActivity( Activity.class ).setup().get();
		BeaconExtension extension = new BeaconExtension();
		extension.initialize();
		context = extension.createContext( "" );
		adapter = ((BluetoothManager) app.getSystemService( Context.BLUETOOTH_SERVICE )).getAdapter();
	}

	FREObject call( String name, Object... args ) throws Exception
	{
		return AirHost.call( context, name, args );
	}

	String[] lastEvent()
	{
		// Assumes at least one event; on an empty list this throws IndexOutOfBoundsException.
		return context.statusEvents.get( context.statusEvents.size() - 1 );
	}

	/** Starts monitoring the region and lets the service connect. */
	void monitor( String uuid, String identifier ) throws Exception
	{
		assertTrue( call( "startMonitoringRegionWithUUID", uuid, identifier ).getAsBool() );
		// Idling runs the pending connection, so the region reaches the manager before the caller
		// goes on.
		shadowOf( Looper.getMainLooper() ).idle();
	}

	/** Hands one advertisement of the UUID, if any, to the scan and lets the time pass. */
	void scan( String uuid, long millis )
	{
		if (uuid != null)
		{
			// -65 dBm against the record's measured power of -59 gives the accuracy asserted in
			// the update test.
			AirHost.advertise( adapter, uuid, -65 );
		}
		AirHost.runAndroid( app, millis );
	}

	@Test
	public void identityAndRefusedDeveloperKey() throws Exception
	{
		assertEquals( "1.0", call( "version" ).getAsString() );
		assertEquals( "Android", call( "implementation" ).getAsString() );
		assertFalse( call( "vV2", "any-developer-key" ).getAsBool() );
	}

	@Test
	public void isSupportedNeedsBluetoothLeAndAnEnabledAdapter() throws Exception
	{
		shadowOf( adapter ).setEnabled( true );
		// Adapter enabled but no BLE feature yet gives false, so both conditions are needed; the
		// last assert then removes only the adapter.
		assertFalse( call( "isSupported" ).getAsBool() );
		shadowOf( app.getPackageManager() ).setSystemFeature( PackageManager.FEATURE_BLUETOOTH_LE, true );
		assertTrue( call( "isSupported" ).getAsBool() );
		shadowOf( adapter ).setEnabled( false );
		assertFalse( call( "isSupported" ).getAsBool() );
	}

	@Test
	public void startMonitoringQueuesUntilConnectedThenRefusesDuplicatesAndBadUuids() throws Exception
	{
		assertTrue( call( "startMonitoringRegionWithUUID", UUID, "door" ).getAsBool() );
		IBeaconManager manager = IBeaconManager.getInstanceForApplication( app );
		// Before the looper idles the request is only queued: no region in the manager and no
		// event yet.
		assertTrue( manager.getMonitoredRegions().isEmpty() );
		assertTrue( context.statusEvents.isEmpty() );

		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( 1, manager.getMonitoredRegions().size() );
		assertArrayEquals( new String[] { "region:monitoring:start",
			"<event><region><uuid>" + UUID + "</uuid><identifier>door</identifier></region></event>" }, lastEvent() );

		// The upper-case form of the same UUID counts as a duplicate, so the comparison ignores
		// case.
		assertFalse( call( "startMonitoringRegionWithUUID", UUID.toUpperCase(), "door" ).getAsBool() );
		// A malformed UUID throws inside the function, which then answers null and dispatches
		// extension:error.
		assertNull( call( "startMonitoringRegionWithUUID", "not-a-uuid", "door" ) );
		assertEquals( "extension:error", lastEvent()[0] );
	}

	@Test
	public void isMonitoringMatchesAnyWrittenFormOfTheUuid() throws Exception
	{
		monitor( UUID, "door" );
		// Upper case without hyphens still matches, so UUIDs are compared in one normalised form.
		assertTrue( call( "isMonitoringRegionWithUUID", UUID.toUpperCase().replace( "-", "" ) ).getAsBool() );
		assertFalse( call( "isMonitoringRegionWithUUID", OTHER_UUID ).getAsBool() );
	}

	@Test
	public void stopMonitoringStopsAKnownRegionOnly() throws Exception
	{
		monitor( UUID, "door" );
		assertFalse( call( "stopMonitoringRegionWithUUID", OTHER_UUID ).getAsBool() );
		assertTrue( call( "stopMonitoringRegionWithUUID", UUID ).getAsBool() );
		assertFalse( call( "isMonitoringRegionWithUUID", UUID ).getAsBool() );
		assertTrue( IBeaconManager.getInstanceForApplication( app ).getMonitoredRegions().isEmpty() );
	}

	@Test
	public void advertisementsEnterRangeAndExitTheRegion() throws Exception
	{
		monitor( UUID, "door" );
		Robolectric.setupService( BeaconService.class );
		List<String[]> events = context.statusEvents;
		int before = events.size();

		// An advertisement for a UUID that is not monitored adds no event.
		scan( OTHER_UUID, 1100 );
		assertEquals( before, events.size() );

		scan( UUID, 1100 );
		assertEquals( "region:enter", lastEvent()[0] );
		scan( UUID, 1100 );
		// Accuracy is 10^((-59 - -65)/20) = 10^0.3 ≈ 1.995262 m, which lies between 0.5 and 4,
		// hence near.
		assertArrayEquals( new String[] { "beacon:update", "<event><region><uuid>" + UUID + "</uuid><identifier>door</identifier></region>"
			+ "<beacons><beacon><uuid>" + UUID + "</uuid><major>7</major><minor>9</minor><rssi>-65</rssi>"
			+ "<accuracy>1.995262</accuracy><proximity>near</proximity></beacon></beacons></event>" }, lastEvent() );

		// An 11000 ms stretch with no advertisement is long enough to bring region:exit.
		scan( null, 11000 );
		assertEquals( "region:exit", lastEvent()[0] );
	}

	@Test
	public void disposeStopsEveryRegionAndUnbindsAndARebindStartsOnlyNewRegions() throws Exception
	{
		monitor( UUID, "door" );
		monitor( OTHER_UUID, "hall" );
		// dispose stops both regions and unbinds exactly one service connection.
		context.dispose();
		assertTrue( IBeaconManager.getInstanceForApplication( app ).getMonitoredRegions().isEmpty() );
		assertEquals( 1, shadowOf( app ).getUnboundServiceConnections().size() );

		// After dispose, monitoring again rebinds and starts only the new region; the one stopped
		// by dispose stays gone.
		monitor( OTHER_UUID, "hall" );
		assertEquals( 1, IBeaconManager.getInstanceForApplication( app ).getMonitoredRegions().size() );
		assertFalse( call( "isMonitoringRegionWithUUID", UUID ).getAsBool() );
	}
}
