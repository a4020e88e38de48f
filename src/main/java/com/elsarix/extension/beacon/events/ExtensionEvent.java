/*
 * Holds the event-type name used to report extension errors.
 */
package com.elsarix.extension.beacon.events;

public class ExtensionEvent
{

	public static String ERROR = "extension:error";
	
	
	
	
}
