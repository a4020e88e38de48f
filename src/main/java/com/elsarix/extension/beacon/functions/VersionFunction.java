/*
 * Answers ActionScript's version query with BeaconContext.VERSION wrapped as an FREObject; a
 * FREWrongThreadException during wrapping is logged and reported as an error status event by
 * FREUtils, and null is returned.
 */
package com.elsarix.extension.beacon.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.beacon.BeaconContext;
import com.elsarix.extension.beacon.util.FREUtils;

public class VersionFunction implements FREFunction
{

	public static String TAG = VersionFunction.class.getSimpleName();
	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		try
		{
			result = FREObject.newObject( BeaconContext.VERSION );
		}
		catch (FREWrongThreadException e)
		{
			FREUtils.handleException( context, e );
		}
		return result;
	}

	
}
