// Stand-in for the AIR runtime's Java API (the host program), not the runtime itself.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception
{
	public FRETypeMismatchException( String message )
	{
		super( message );
	}
}
