/*
 * Activity that runs the Facebook authorization flow and reports the outcome to ActionScript as
 * status events. It needs FacebookUtilsBeginLoginFunction's static facebook, permissions and
 * preferences to be set before it starts. It also needs FacebookUtilsExtension.context to be
 * non-null when a listener fires. onActivityResult passes the login screen's result back to the
 * SDK, which then calls the listener, and closes the activity.
 */
package com.elsarix.extension.facebookutils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.elsarix.extension.facebookutils.functions.FacebookUtilsBeginLoginFunction;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class FacebookUtilsLoginActivity extends Activity
{

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		Log.i( "facebook", "Started login activity" );

		super.onCreate( savedInstanceState );

		// The app ID is only logged; authorization uses the Facebook object that is already
		// configured.
		String appId = getIntent().getStringExtra( "appId" );

		Log.i( "facebook", "Using app ID: " + appId );

		Log.i( "FacebookUtils", ": ACTIVITY IS STARTING!" );

		// Permissions arrive as one comma-separated string, so "email,user_likes" becomes two
		// entries.
		final String perms[] = FacebookUtilsBeginLoginFunction.permissions.split( "," );

		FacebookUtilsBeginLoginFunction.facebook.authorize( this, perms, new Facebook.DialogListener() {

			@Override
			public void onComplete( Bundle values )
			{
				// The token and expiry are written to the shared preferences and committed before
				// the result event is dispatched.
				SharedPreferences.Editor editor = FacebookUtilsBeginLoginFunction.preferences.edit();
				editor.putString( "access_token", FacebookUtilsBeginLoginFunction.facebook.getAccessToken() );
				editor.putLong( "access_expires", FacebookUtilsBeginLoginFunction.facebook.getAccessExpires() );
				editor.commit();

				// The payload joins token and expiry with a pipe; for example, token T and expiry
				// 42 give "T|42".
				String authdata = FacebookUtilsBeginLoginFunction.facebook.getAccessToken();
				authdata = authdata + "|" + FacebookUtilsBeginLoginFunction.facebook.getAccessExpires();

				FacebookUtilsExtension.context.dispatchStatusEventAsync( "facebookutils:login:result", authdata );
			}

			@Override
			public void onFacebookError( FacebookError error )
			{
				Log.d( "facebook", "Error: " + error.getErrorType() + ", " + error.getMessage() );
				FacebookUtilsExtension.context.dispatchStatusEventAsync( "facebookutils:login:error", "Facebook error: " + error.getMessage() );
			}

			@Override
			public void onError( DialogError e )
			{
				Log.d( "facebook", "Error: " + e.getMessage() );
				// The dialog error's own message is only logged, and ActionScript receives a fixed
				// text.
				FacebookUtilsExtension.context.dispatchStatusEventAsync( "facebookutils:login:error", "An error occurred with the Facebook login UI." );
			}

			@Override
			public void onCancel()
			{
				Log.d( "facebook", "Cancelled" );
				FacebookUtilsExtension.context.dispatchStatusEventAsync( "facebookutils:login:usercancelled", "User cancelled login dialog." );
			}
		} );

	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );

		// Forwarding the result lets the SDK finish authorization and call the listener above.
		FacebookUtilsBeginLoginFunction.facebook.authorizeCallback( requestCode, resultCode, data );

		// The activity serves only this flow, so it closes once the result has been handed over.
		finish();
	}
}
