/*
 * Drives the FacebookUtils extension through AirHost on Robolectric, with a fresh Activity and
 * context per test, and plays Facebook's app: answerLogin builds the login activity from the
 * intent beginLogin started, reads the sign-in request it sends and feeds back a result code and
 * extras. The session is checked in the facebook-session shared preferences under access_token and
 * access_expires, and outcomes in the status events the FREContext stub records.
 */
package com.elsarix.extension.facebookutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.elsarix.extension.AirHost;
import com.facebook.android.Facebook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith( RobolectricTestRunner.class )
public class FacebookUtilsExtensionTest
{
	Activity	activity;
	FREContext	context;

	@Before
	public void createContext()
	{
		activity = Robolectric.buildActivity( Activity.class ).setup().get();
		FREContext.activity = activity;
		FacebookUtilsExtension extension = new FacebookUtilsExtension();
		extension.initialize();
		context = extension.createContext( "" );
	}

	FREObject call( String name, Object... args ) throws Exception
	{
		return AirHost.call( context, name, args );
	}

	String[] lastEvent()
	{
		return context.statusEvents.get( context.statusEvents.size() - 1 );
	}

	SharedPreferences session()
	{
		return activity.getSharedPreferences( "facebook-session", Context.MODE_PRIVATE );
	}

	/** Begins a login that starts the login activity, and answers its sign-in request. */
	Activity answerLogin( int resultCode, Intent answer ) throws Exception
	{
		// beginLogin must answer true and, with no valid cached session, start the login activity
		// from the host activity.
		assertTrue( call( "beginLogin", "1234", "email,user_likes" ).getAsBool() );
		Intent started = shadowOf( activity ).getNextStartedActivity();
		assertEquals( FacebookUtilsLoginActivity.class.getName(), started.getComponent().getClassName() );
		Activity login = Robolectric.buildActivity( FacebookUtilsLoginActivity.class, started ).setup().get();
		ShadowActivity.IntentForResult request = shadowOf( login ).getNextStartedActivityForResult();
		assertEquals( "1234", request.intent.getStringExtra( "client_id" ) );
		assertEquals( "email,user_likes", request.intent.getStringExtra( "scope" ) );
		shadowOf( login ).receiveResult( request.intent, resultCode, answer );
		// The login activity finishes once it has the answer, whatever the result code.
		assertTrue( login.isFinishing() );
		return login;
	}

	@Test
	public void identityAndRefusedDeveloperKey() throws Exception
	{
		assertEquals( "1.1", call( "version" ).getAsString() );
		assertEquals( "Android", call( "implementation" ).getAsString() );
		assertFalse( call( "vV2", "any-developer-key" ).getAsBool() );
	}

	@Test
	public void supportedOnlyWithTheFacebookApp() throws Exception
	{
		// Without the package named by Facebook.FACEBOOK_PACKAGE installed, both isSupported and
		// supportsSSO answer false.
		assertFalse( call( "isSupported" ).getAsBool() );
		assertFalse( call( "supportsSSO" ).getAsBool() );
		PackageInfo facebookApp = new PackageInfo();
		facebookApp.packageName = Facebook.FACEBOOK_PACKAGE;
		shadowOf( activity.getPackageManager() ).installPackage( facebookApp );
		assertTrue( call( "isSupported" ).getAsBool() );
		assertTrue( call( "supportsSSO" ).getAsBool() );
	}

	@Test
	public void cachedSessionIsAnsweredAtOnce() throws Exception
	{
		// An expiry one minute ahead keeps the cached token valid, so the result comes at once and
		// no activity is started.
		long expires = System.currentTimeMillis() + 60000;
		session().edit().putString( "access_token", "cached" ).putLong( "access_expires", expires ).commit();
		assertTrue( call( "beginLogin", "1234", "email,user_likes" ).getAsBool() );
		// The result level is token|expiry, the expiry in epoch milliseconds.
		assertEquals( "cached|" + expires, lastEvent()[1] );
		assertEquals( "facebookutils:login:result", lastEvent()[0] );
		assertNull( shadowOf( activity ).getNextStartedActivity() );
	}

	@Test
	public void loginActivityReportsEachAnswer() throws Exception
	{
		// RESULT_CANCELED with no extras reaches onCancel in the Facebook stub and is reported as
		// usercancelled.
		answerLogin( Activity.RESULT_CANCELED, null );
		assertEquals( "facebookutils:login:usercancelled", lastEvent()[0] );

		// RESULT_OK with an error extra reaches onFacebookError and stores no token.
		answerLogin( Activity.RESULT_OK, new Intent().putExtra( "error", "denied" ).putExtra( "error_type", "OAuthException" ) );
		assertEquals( "facebookutils:login:error", lastEvent()[0] );
		assertNull( session().getString( "access_token", null ) );

		// expires_in 3600 becomes now plus 3,600,000 ms in the stub, saved to preferences and
		// echoed in the event.
		answerLogin( Activity.RESULT_OK, new Intent().putExtra( "access_token", "fresh" ).putExtra( "expires_in", "3600" ) );
		long expires = session().getLong( "access_expires", 0 );
		assertTrue( expires > System.currentTimeMillis() );
		assertEquals( "fresh", session().getString( "access_token", null ) );
		assertEquals( "facebookutils:login:result", lastEvent()[0] );
		assertEquals( "fresh|" + expires, lastEvent()[1] );
	}

	@Test
	public void nonStringAppIdAnswersNull() throws Exception
	{
		// The app id must be a String: a Boolean makes getAsString throw, and the function answers
		// null.
		assertNull( call( "beginLogin", true, "email" ) );
	}
}
