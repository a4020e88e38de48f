package com.elsarix.extension.beacon.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.beacon.util.FREUtils;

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
			// A missing argument or a non-String key also fails here. It is reported through
			// handleException and the answer is null, not false.
			String key = args[0].getAsString();
			FREUtils.log( TAG, "Developer key not verified" );
			result = FREObject.newObject( false );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		return result;
	}

	
}
