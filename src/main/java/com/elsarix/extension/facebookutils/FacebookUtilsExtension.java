/*
 * Entry point of the Facebook extension; it creates the extension's context.
 */
package com.elsarix.extension.facebookutils;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class FacebookUtilsExtension implements FREExtension
{

	public static String	ID				= "com.elsarix.FacebookUtils";
	/**
	 * Holds the most recently created context so that code with no context reference can dispatch
	 * events; it is null before createContext runs and after dispose.
	 */
	public static FREContext context		= null;

	@Override
	public FREContext createContext( String contextType )
	{
		Log.i( "FacebookUtils", "FacebookUtils Context Created" );

		context = new FacebookUtilsContext();

		return context;
	}

	@Override
	public void dispose()
	{
		context = null;
	}

	@Override
	public void initialize()
	{

	}

}
