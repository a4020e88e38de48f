// Stand-in for the AIR runtime's Java API (the host program), not the runtime itself.
package com.adobe.fre;

public class FREWrongThreadException extends Exception
{
	public FREWrongThreadException( String message )
	{
		super( message );
	}
}
