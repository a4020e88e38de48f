/*
 * Native function that starts monitoring a region built from a UUID (first argument) and an
 * identifier (second argument), and returns whether it started.
 */
package com.elsarix.extension.beacon.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.beacon.BeaconContext;
import com.elsarix.extension.beacon.RegionReference;
import com.elsarix.extension.beacon.util.FREUtils;
import com.radiusnetworks.ibeacon.Region;

public class BeaconStartMonitoringRegionWithUUID implements FREFunction
{

	public static String TAG = BeaconStartMonitoringRegionWithUUID.class.getSimpleName();
	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREUtils.log(TAG, "call");
		FREObject result = null;
		try
		{
			BeaconContext bc   = ((BeaconContext)context);
			String uuid        = args[0].getAsString();
			String identifier  = args[1].getAsString();
			
			Boolean success = false;
			// A region already registered under the same UUID and identifier is not started again,
			// and the call then returns false.
			if (bc.findRegion( uuid, identifier ) == null)
			{
				RegionReference region = new RegionReference();
				// The Region constructor takes the identifier first and the UUID second, with
				// major and minor left null.
				region.region = new Region( identifier, uuid, null, null );
				region.identifier = identifier;
				
				success = bc.startRegion( region );
			}
			
			result = FREObject.newObject( success );
		}
		catch (Exception e)
		{
			// Exceptions are reported through the context, and the call returns null.
			FREUtils.handleException( context, e );
		}
		return result;
	}

	
}
