/*
 * Defines a shared static string naming the extension error event.
 */
package com.elsarix.extension.facebookutils.events;

public class ExtensionEvent 
{
	public static String ERROR					= "extension:error";

}
