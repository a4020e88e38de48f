/*
 * Subclasses the iBeacon library's intent processor without changes, under this package's name.
 */
package com.elsarix.extension.beacon.services;

import com.radiusnetworks.ibeacon.IBeaconIntentProcessor;

public class BeaconIntentProcessor extends IBeaconIntentProcessor
{

}
