/*
 * Pairs a Region with the identifier used when looking it up.
 */
package com.elsarix.extension.beacon;

import com.radiusnetworks.ibeacon.Region;

public class RegionReference 
{
	public String	identifier = "";
	public Region	region	   = null;
}
