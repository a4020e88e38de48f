/*
 * Checks that GetVersionCode.main prints exactly 1.2.0 by swapping System.out for an in-memory
 * stream, restoring it in finally even if main throws, then trimming the captured text.
 */
package air.com.limerocket.buzzytrivia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest
{
	@Test
	public void printsTheVersionName()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut( new PrintStream( printed, true ) );
		try
		{
			GetVersionCode.main( new String[0] );
		}
		finally
		{
			System.setOut( out );
		}
		assertEquals( "1.2.0", printed.toString().trim() );
	}
}
