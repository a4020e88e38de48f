// Stand-in for the AIR runtime's Java API (the host program), not the runtime itself.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext
{
	/**
	 * The application's Activity; the host sets it before calling any function.
	 */
	public static Activity activity;

	/**
	 * Each status event dispatched to ActionScript, as {code, level}, in order.
	 */
	public final List<String[]> statusEvents = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity()
	{
		return activity;
	}

	public void dispatchStatusEventAsync( String code, String level )
	{
		// Only recorded; AIR delivers it to ActionScript.
		statusEvents.add( new String[] { code, level } );
	}
}
