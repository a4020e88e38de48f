// Stand-in for the AIR runtime's Java API (the host program), not the runtime itself.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception
{
	public FREInvalidObjectException( String message )
	{
		super( message );
	}
}
