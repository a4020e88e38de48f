/*
 * Answers ActionScript's implementation query with FacebookUtilsContext.IMPLEMENTATION wrapped as
 * an FREObject; a FREWrongThreadException is only printed as a stack trace, with no status event,
 * so ActionScript just receives null.
 */
package com.elsarix.extension.facebookutils.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.facebookutils.FacebookUtilsContext;

public class FacebookUtilsImplementationFunction implements FREFunction
{

	public static String TAG = FacebookUtilsImplementationFunction.class.getSimpleName();
	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		try
		{
			result = FREObject.newObject( FacebookUtilsContext.IMPLEMENTATION );
		}
		catch (FREWrongThreadException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	
}
