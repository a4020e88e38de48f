package com.elsarix.extension.beacon.util;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.elsarix.extension.beacon.events.ExtensionEvent;

public class FREUtils
{
	public static String TAG = FREUtils.class.getSimpleName();
	
	
	/**
	 * Writes a debug-level Logcat entry under the caller's tag.
	 */
	public static void log( String tag, String message )
	{
		Log.d( tag, message );
	}
	
	
	/**
	 * Logs the exception and reports it to ActionScript with its message as the level.
	 */
	public static void handleException( FREContext context, Exception e )
	{
		Log.e( TAG, "Exception: " + e.getMessage(), e );
		// An exception without a message gives a null level.
		context.dispatchStatusEventAsync( ExtensionEvent.ERROR, e.getMessage() );
	}
}
