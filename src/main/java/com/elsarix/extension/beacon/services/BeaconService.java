/*
 * Subclasses the iBeacon library's service without changes, under this package's name.
 */
package com.elsarix.extension.beacon.services;

import com.radiusnetworks.ibeacon.service.IBeaconService;

public class BeaconService extends IBeaconService
{

}
