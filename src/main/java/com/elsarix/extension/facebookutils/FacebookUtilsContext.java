/*
 * Native extension context for the Facebook utilities, exposing the functions that ActionScript
 * can call by name and carrying a Facebook instance field. FacebookUtilsExtension.createContext
 * creates it, and the login activity dispatches its results through it.
 */
package com.elsarix.extension.facebookutils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.facebookutils.functions.FacebookUtilsBeginLoginFunction;
import com.elsarix.extension.facebookutils.functions.FacebookUtilsImplementationFunction;
import com.elsarix.extension.facebookutils.functions.FacebookUtilsIsSupportedFunction;
import com.elsarix.extension.facebookutils.functions.FacebookUtilsVersionFunction;
import com.elsarix.extension.facebookutils.functions.VDKFunction;
import com.facebook.android.Facebook;

import java.util.HashMap;
import java.util.Map;

public class FacebookUtilsContext extends FREContext
{

	public static String		VERSION							= "1.1";
	public static String		IMPLEMENTATION					= "Android";

	/**
	 * Nothing here assigns this field, so it stays null unless other code sets it.
	 */
	public Facebook				facebook;

	@Override
	public void dispose()
	{
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// Each call builds a new map with new function objects.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		functionMap.put( "isSupported", new FacebookUtilsIsSupportedFunction() );
		functionMap.put( "version", new FacebookUtilsVersionFunction() );
		functionMap.put( "implementation", new FacebookUtilsImplementationFunction() );
		functionMap.put( "vV2", new VDKFunction() );

		// supportsSSO answers with the same implementation as isSupported.
		functionMap.put( "supportsSSO", new FacebookUtilsIsSupportedFunction() );

		functionMap.put( "beginLogin", new FacebookUtilsBeginLoginFunction() );

		return functionMap;
	}

}
