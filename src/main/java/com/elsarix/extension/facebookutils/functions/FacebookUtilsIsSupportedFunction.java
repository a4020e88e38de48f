/*
 * Tells the AIR caller whether the package com.facebook.katana is installed by asking the
 * PackageManager for its application info.
 */
package com.elsarix.extension.facebookutils.functions;

import android.content.pm.PackageManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * This function is used to return whether the Facebook app is installed.
 */
public class FacebookUtilsIsSupportedFunction implements FREFunction 
{

	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject result = null;
		try {
			boolean retVal;
			try {
					PackageManager pm = context.getActivity().getPackageManager();
		            // Only whether this lookup succeeds matters: the returned info is discarded,
		            // and an absent package throws NameNotFoundException.
		            pm.getApplicationInfo("com.facebook.katana", 0);
		            retVal = true;
		        } catch (PackageManager.NameNotFoundException e){
		        	retVal = false;
		        }
			Log.i("FacebookUtils","Returning availability");
			result = FREObject.newObject(retVal);
		} catch (FREWrongThreadException e) {
			}
		// Stays null if wrapping the boolean throws FREWrongThreadException.
		return result;
	}

}
