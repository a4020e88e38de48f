/*
 * Answers ActionScript's version query with FacebookUtilsContext.VERSION wrapped as an FREObject;
 * on FREWrongThreadException it prints the stack trace and returns null without telling
 * ActionScript through any status event.
 */
package com.elsarix.extension.facebookutils.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.facebookutils.FacebookUtilsContext;

public class FacebookUtilsVersionFunction implements FREFunction
{

	public static String TAG = FacebookUtilsVersionFunction.class.getSimpleName();
	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		try
		{
			result = FREObject.newObject( FacebookUtilsContext.VERSION );
		}
		catch (FREWrongThreadException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	
}
