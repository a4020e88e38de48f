/*
 * Bootstraps the extension: createContext builds a BeaconContext and keeps it statically so the
 * monitor and ranging handlers can dispatch events.
 */
package com.elsarix.extension.beacon;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The Extension bootstrap class
 */
public class BeaconExtension 
	implements FREExtension 
{
	public static String		ID 		= "com.elsarix.Beacon"; 

	public static FREContext 	context	= null;
	
	
	@Override
	public void initialize() {}

	@Override
	public FREContext createContext( String contextType ) 
	{
		context = new BeaconContext(); 
		return context;
	}

	
	@Override
	public void dispose() 
	{
		// The handlers check for null, so events stop after this.
		context = null;
	}


}
