// Plain stand-in for Facebook's sign-in SDK (a sign-in service, not rebuilt here): it never signs in
// by itself; only the answer that comes back to its request does.
package com.facebook.android;

public class FacebookError extends RuntimeException
{
	private final String errorType;

	public FacebookError( String message, String errorType )
	{
		super( message );
		this.errorType = errorType;
	}

	public String getErrorType()
	{
		return errorType;
	}
}
