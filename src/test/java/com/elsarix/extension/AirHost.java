package com.elsarix.extension;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.elsarix.extension.beacon.services.BeaconIntentProcessor;
import com.radiusnetworks.ibeacon.IBeaconIntentProcessor;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

/**
 * Does the AIR runtime's part, and Android's and the radio's where the runtime relies on them, for
 * the tests and the example.
 */
public class AirHost
{
	/** Calls the context's function by the name that ActionScript uses, with String or Boolean arguments. */
	public static FREObject call( FREContext context, String name, Object... args ) throws Exception
	{
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; ++i)
		{
			// Any argument that is not a String is cast to Boolean, so any other type throws
			// ClassCastException.
			objects[i] = args[i] instanceof String ? FREObject.newObject( (String) args[i] ) : FREObject.newObject( (Boolean) args[i] );
		}
		// A name the context does not define gives a NullPointerException, not a null answer.
		return context.getFunctions().get( name ).call( context, objects );
	}

	/** Hands every scan callback one iBeacon advertisement of the UUID: major 7, minor 9, measured power -59 dBm. */
	public static void advertise( BluetoothAdapter adapter, String uuid, int rssi )
	{
		byte[] record = { 2, 1, 6, 26, (byte) 0xFF, 0x4C, 0, 2, 0x15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 9, (byte) -59 };
		String hex = uuid.replace( "-", "" );
		for (int i = 0; i < 16; ++i)
		{
			// Takes two hex digits per byte. Once the hyphens are removed the UUID must have at
			// least 32 hex digits, or substring throws.
			record[9 + i] = (byte) Integer.parseInt( hex.substring( 2 * i, 2 * i + 2 ), 16 );
		}
		for (BluetoothAdapter.LeScanCallback callback : shadowOf( adapter ).getLeScanCallbacks())
		{
			callback.onLeScan( adapter.getRemoteDevice( "00:11:22:33:44:55" ), rssi, record );
		}
	}

	/** Lets the main looper run for the time, then runs each result that the beacon service sent through the intent processor. */
	public static void runAndroid( Application app, long millis )
	{
		// Idling first lets posted work run, and that work may start the services read below.
		shadowOf( Looper.getMainLooper() ).idleFor( millis, TimeUnit.MILLISECONDS );
		for (Intent intent : shadowOf( app ).getAllStartedServices())
		{
			if (IBeaconIntentProcessor.ACTION.equals( intent.getAction() ))
			{
				Robolectric.buildIntentService( BeaconIntentProcessor.class, intent ).create().handleIntent();
			}
		}
		// Cleared so that the next run does not process the same intents again.
		shadowOf( app ).clearStartedServices();
	}
}
