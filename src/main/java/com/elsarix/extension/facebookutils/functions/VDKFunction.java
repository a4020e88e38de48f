package com.elsarix.extension.facebookutils.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * The developer-key check. This project holds no key material to verify a key against, so no key
 * is accepted: the answer is false for every key.
 */
public class VDKFunction implements FREFunction
{

	public static String TAG = VDKFunction.class.getSimpleName();
	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		try
		{
			// A missing or non-String key is only printed, with no event, and the answer is null
			// rather than false.
			String key = args[0].getAsString();
			Log.i( TAG, "Developer key not verified" );
			result = FREObject.newObject( false );
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	
}
