package com.elsarix.extension.facebookutils.functions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.facebookutils.FacebookUtilsExtension;
import com.elsarix.extension.facebookutils.FacebookUtilsLoginActivity;
import com.facebook.android.Facebook;

/**
 * Called when the AIR application is ready to start a login.
 * If the session retrieved from the SharedPreferences is valid the access
 * token and its expiration time are dispatched. Otherwise the
 * FacebookUtilsLoginActivity will be started to gain the session information
 * from Facebook.
 */
public class FacebookUtilsBeginLoginFunction implements FREFunction 
{
	/**
	 * Static so the login activity started below can read the requested permissions, client and
	 * preferences set here.
	 */
	public static String permissions;
	public static Facebook facebook;
	public static SharedPreferences preferences;	

	public FREObject call(FREContext context, FREObject[] args) 
	{
		FREObject result = null;
		try {
			// Expects args[0] as the app id and args[1] as the permissions string; a non-string
			// argument ends in a caught exception and a null result.
			String appId = args[0].getAsString();
			permissions = args[1].getAsString();
			Log.i("FacebookUtils",": STARTING BEGIN LOGIN");
			// If the access token or its expiration date are still cached, then
			// it is applied so the user doesn't need to login every time
			preferences = context.getActivity().getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
			facebook = new Facebook(appId);
			String access_token = preferences.getString("access_token",	null);
			// Zero is the default when nothing is stored and means no expiry was cached, so it is
			// not applied.
			long expires = preferences.getLong("access_expires", 0);
			if (access_token != null) 
			{
				facebook.setAccessToken(access_token);
			}
			if (expires != 0) 
			{
				facebook.setAccessExpires(expires);
			}
			// With neither value cached the session is invalid and a fresh login is always
			// started.
			if (!facebook.isSessionValid()) 
			{
				// Start the login activity to obtain a new session
				Log.i("FacebookUtils",": Session is not valid, requesting activitiy to start...");
				context.getActivity().startActivity(new Intent(context.getActivity(), FacebookUtilsLoginActivity.class));
			} else {
				Log.i("FacebookUtils",": Session was valid");
				//this indicates that the access token is valid
				//then we send the result to actionscript so it is available to the user
				String retVal = facebook.getAccessToken();
				//append the expiration time separated by a | delimiter
				retVal += "|"+facebook.getAccessExpires();
				// The result reaches ActionScript as "token|expires", for example
				// "abc|1400000000000", so the listener must split on the first bar.
				FacebookUtilsExtension.context.dispatchStatusEventAsync("facebookutils:login:result",retVal);
			}
			 
			// True only means the login was started or answered, not that it succeeded; the
			// session arrives through the status event.
			result = FREObject.newObject(true);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}

}
