/*
 * Prints the fixed version name to standard output when run.
 */
package air.com.limerocket.buzzytrivia;

public class GetVersionCode 
{
  
  public static void main( String[] args )
  {
  	final String versionName = "1.2.0";
  	
    System.out.println( versionName );
  }
  
  
  
  
}
