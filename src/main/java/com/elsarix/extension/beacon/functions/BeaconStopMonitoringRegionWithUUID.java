/*
 * Native function that stops monitoring the region found for the UUID in the first argument, and
 * returns whether stopping succeeded.
 */
package com.elsarix.extension.beacon.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.beacon.BeaconContext;
import com.elsarix.extension.beacon.RegionReference;
import com.elsarix.extension.beacon.util.FREUtils;

public class BeaconStopMonitoringRegionWithUUID implements FREFunction
{

	public static String TAG = BeaconStopMonitoringRegionWithUUID.class.getSimpleName();
	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREUtils.log(TAG, "call");
		FREObject result = null;
		try
		{
			BeaconContext bc = ((BeaconContext)context);
			String      uuid = args[0].getAsString();

			
			Boolean success = false;
			// The lookup is by UUID only, so the identifier given when starting is not needed; an
			// unknown UUID returns false without calling stopRegion.
			RegionReference region = bc.findRegionByUUID( uuid );
			if (region != null)
			{
				success = bc.stopRegion( region );				
			}

			result = FREObject.newObject( success );
		}
		catch (Exception e)
		{
			// On failure the exception is reported and null is returned.
			FREUtils.handleException( context, e );
		}
		return result;
	}

	
	
	
}
