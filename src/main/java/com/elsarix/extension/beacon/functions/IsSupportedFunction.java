/*
 * Native function that reports whether beacon monitoring is available on the device, as an
 * ActionScript Boolean.
 */
package com.elsarix.extension.beacon.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.beacon.BeaconContext;
import com.elsarix.extension.beacon.util.FREUtils;

public class IsSupportedFunction implements FREFunction
{

	public static String TAG = IsSupportedFunction.class.getSimpleName();
	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Log.d( TAG, "call" );
		FREObject result = null;
		try
		{
			BeaconContext bc = ((BeaconContext)context);
			Boolean isSupported = false;
			
			try
			{
				// A RuntimeException from checkAvailability is reported as "unsupported" rather
				// than as an error.
				isSupported = bc.manager().checkAvailability();
			}
			catch (RuntimeException e)
			{
				isSupported = false;
			}
			
			result = FREObject.newObject( isSupported );
		} 
		catch (FREWrongThreadException e)
		{
			// Only the wrong-thread error from creating the result object is caught here; in that
			// case the result is null.
			FREUtils.handleException( context, e );
		}
		return result;
	}

	
}
