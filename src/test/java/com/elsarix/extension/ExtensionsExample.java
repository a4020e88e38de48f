/*
 * Drives both extensions through one scripted session: every call goes through AirHost by its
 * ActionScript name, then its answer and the status events recorded since the last print are
 * printed. The beacon half starts monitoring, connects, feeds two advertisement cycles, queries,
 * stops and disposes; the FacebookUtils half answers one login with a token.
 */
package com.elsarix.extension;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.elsarix.extension.beacon.BeaconExtension;
import com.elsarix.extension.beacon.services.BeaconService;
import com.elsarix.extension.facebookutils.FacebookUtilsExtension;
import com.elsarix.extension.facebookutils.FacebookUtilsLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the AIR runtime's part for both extensions, and Android's and the radio's where the
 * runtime would rely on them, printing each answer and status event. Run it with
 * mvn -q test -Dtest=ExtensionsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith( RobolectricTestRunner.class )
public class ExtensionsExample
{
	static final String	UUID	= "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";

	FREContext			context;
	/**
	 * Index of the next status event to print; load resets it because each new context keeps its
	 * own event list.
	 */
	int					printed;

	void load( FREExtension extension )
	{
		extension.initialize();
		context = extension.createContext( "" );
		printed = 0;
	}

	void call( String name, String... args ) throws Exception
	{
		FREObject result = AirHost.call( context, name, (Object[]) args );
		// version and implementation answer strings and every other function a boolean; a null
		// result, as after a caught exception, prints as null.
		Object answer = result == null ? null : name.equals( "version" ) || name.equals( "implementation" ) ? result.getAsString() : result.getAsBool();
		System.out.println( name + " -> " + answer );
		printEvents();
	}

	void printEvents()
	{
		for (; printed < context.statusEvents.size(); ++printed)
		{
			String[] event = context.statusEvents.get( printed );
			System.out.println( "  event " + event[0] + ": " + event[1] );
		}
	}

	void runAndroid( Application app, long millis )
	{
		AirHost.runAndroid( app, millis );
		printEvents();
	}

	@Test
	public void run() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity( Activity.class ).setup().get();
		FREContext.activity = activity;

		System.out.println( "== Beacon" );
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService( Context.BLUETOOTH_SERVICE )).getAdapter();
		shadowOf( app.getPackageManager() ).setSystemFeature( PackageManager.FEATURE_BLUETOOTH_LE, true );
		shadowOf( adapter ).setEnabled( true );
		load( new BeaconExtension() );
		call( "isSupported" );
		call( "version" );
		call( "implementation" );
		call( "startMonitoringRegionWithUUID", UUID, "entrance" );
		// Idling the looper for no time lets the service connect so the queued region start goes
		// through, as BeaconExtensionTest shows.
		runAndroid( app, 0 );
		Robolectric.setupService( BeaconService.class );

		for (int cycle = 0; cycle < 2; ++cycle)
		{
			AirHost.advertise( adapter, UUID, -62 );
			// Two cycles of 1100 ms each; in the tests the same pattern gives region:enter after
			// the first and beacon:update after the second.
			runAndroid( app, 1100 );
		}
		call( "isMonitoringRegionWithUUID", UUID );
		call( "stopMonitoringRegionWithUUID", UUID );
		context.dispose();
		// The shadow records each unbound connection, so true here means dispose unbound at least
		// one.
		System.out.println( "dispose -> service unbound: " + !shadowOf( app ).getUnboundServiceConnections().isEmpty() );

		System.out.println( "== FacebookUtils" );
		load( new FacebookUtilsExtension() );
		call( "isSupported" );
		call( "beginLogin", "1234567890", "email,user_likes" );
		// beginLogin starts FacebookUtilsLoginActivity from the host activity; building it from
		// that intent makes it send its sign-in request.
		Activity login = Robolectric.buildActivity( FacebookUtilsLoginActivity.class, shadowOf( activity ).getNextStartedActivity() ).setup().get();
		ShadowActivity.IntentForResult request = shadowOf( login ).getNextStartedActivityForResult();
		System.out.println( "sign-in request: " + request.intent.getExtras() );
		// expires_in is seconds as text; the Facebook stub's callback turns 3600 into now plus
		// 3,600,000 ms.
		shadowOf( login ).receiveResult( request.intent, Activity.RESULT_OK,
			new Intent().putExtra( "access_token", "EXAMPLE-TOKEN" ).putExtra( "expires_in", "3600" ) );
		printEvents();
	}
}
