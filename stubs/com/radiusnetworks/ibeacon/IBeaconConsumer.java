// Stands in for the Android iBeacon library, which no registry serves: a small working replacement.
package com.radiusnetworks.ibeacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public interface IBeaconConsumer
{
	void onIBeaconServiceConnect();

	Context getApplicationContext();

	void unbindService( ServiceConnection connection );

	boolean bindService( Intent intent, ServiceConnection connection, int mode );
}
