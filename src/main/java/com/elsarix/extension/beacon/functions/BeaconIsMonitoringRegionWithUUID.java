/*
 * Native function that reports, as an ActionScript Boolean, whether the context already tracks a
 * region with the UUID given as the first argument.
 */
package com.elsarix.extension.beacon.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.beacon.BeaconContext;
import com.elsarix.extension.beacon.RegionReference;
import com.elsarix.extension.beacon.util.FREUtils;

public class BeaconIsMonitoringRegionWithUUID implements FREFunction
{

	public static String TAG = BeaconIsMonitoringRegionWithUUID.class.getSimpleName();
	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREUtils.log(TAG, "call");
		FREObject result = null;
		try
		{
			BeaconContext bc = ((BeaconContext)context);
			String      uuid = args[0].getAsString();
			
			// Only the UUID is matched here; the identifier passed when monitoring started plays
			// no part.
			RegionReference region = bc.findRegionByUUID( uuid );
			if (region != null)
			{
				result = FREObject.newObject( true );
			}
			else
			{
				result = FREObject.newObject( false );
			}
		}
		catch (Exception e)
		{
			// On any failure, such as a missing argument, the error is reported and null is
			// returned instead of a Boolean.
			FREUtils.handleException( context, e );
		}
		return result;
	}

	
	
	
}
