// Stand-in for the AIR runtime's Java API (the host program), not the runtime itself.
package com.adobe.fre;

public class FREObject
{
	private final Object value;

	private FREObject( Object value )
	{
		this.value = value;
	}

	/**
	 * Never throws in this stub; AIR throws FREWrongThreadException off the calling thread.
	 */
	public static FREObject newObject( String value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}

	public static FREObject newObject( boolean value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		if (!(value instanceof String))
		{
			throw new FRETypeMismatchException( "not a String: " + value );
		}
		return (String) value;
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		if (!(value instanceof Boolean))
		{
			throw new FRETypeMismatchException( "not a Boolean: " + value );
		}
		return (Boolean) value;
	}
}
