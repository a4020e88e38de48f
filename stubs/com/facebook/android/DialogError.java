// Plain stand-in for Facebook's sign-in SDK (a sign-in service, not rebuilt here): it never signs in
// by itself; only the answer that comes back to its request does.
package com.facebook.android;

public class DialogError extends Throwable
{
	public DialogError( String message )
	{
		super( message );
	}
}
