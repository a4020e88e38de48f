// Plain stand-in for Facebook's sign-in SDK (a sign-in service, not rebuilt here): it never signs in
// by itself; only the answer that comes back to its request does.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook
{
	/**
	 * The sign-in request sent to Facebook's app, and the extras of the request and its answer.
	 */
	public static final String	ACTION_AUTHORIZE	= "com.facebook.android.AUTHORIZE";
	public static final String	FACEBOOK_PACKAGE	= "com.facebook.katana";
	public static final int		AUTHORIZE_REQUEST	= 0xFB;

	private final String		appId;
	private String				accessToken;
	private long				accessExpires;
	private DialogListener		listener;

	public interface DialogListener
	{
		void onComplete( Bundle values );

		void onFacebookError( FacebookError e );

		void onError( DialogError e );

		void onCancel();
	}

	public Facebook( String appId )
	{
		this.appId = appId;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public void setAccessToken( String token )
	{
		accessToken = token;
	}

	public long getAccessExpires()
	{
		return accessExpires;
	}

	public void setAccessExpires( long time )
	{
		accessExpires = time;
	}

	/**
	 * @return whether a token is held that does not expire or has not expired yet
	 */
	public boolean isSessionValid()
	{
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/**
	 * Asks Facebook's app to sign in; its answer reaches authorizeCallback.
	 */
	public void authorize( Activity activity, String[] permissions, DialogListener listener )
	{
		this.listener = listener;
		Intent request = new Intent( ACTION_AUTHORIZE ).setPackage( FACEBOOK_PACKAGE )
			.putExtra( "client_id", appId ).putExtra( "scope", String.join( ",", permissions ) );
		// Always starts Facebook's app. The SDK's own authorize falls back to a sign-in dialog
		// where the app cannot answer.
		activity.startActivityForResult( request, AUTHORIZE_REQUEST );
	}

	/**
	 * Reads the answer to the sign-in request: access_token and expires_in (seconds as text, 0 for
	 * never) on success, error and error_type on failure.
	 */
	public void authorizeCallback( int requestCode, int resultCode, Intent data )
	{
		if (requestCode != AUTHORIZE_REQUEST)
		{
			return;
		}
		String error = data == null ? null : data.getStringExtra( "error" );
		if (resultCode == Activity.RESULT_OK && error != null)
		{
			listener.onFacebookError( new FacebookError( error, data.getStringExtra( "error_type" ) ) );
		}
		else if (resultCode == Activity.RESULT_OK)
		{
			setAccessToken( data.getStringExtra( "access_token" ) );
			String expiresIn = data.getStringExtra( "expires_in" );
			long seconds = expiresIn == null ? 0 : Long.parseLong( expiresIn );
			setAccessExpires( seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000 );
			listener.onComplete( data.getExtras() );
		}
		else if (error != null)
		{
			listener.onError( new DialogError( error ) );
		}
		else
		{
			listener.onCancel();
		}
	}
}
