// Stands in for the Android iBeacon library, which no registry serves: a small working replacement.
package com.radiusnetworks.ibeacon;

import java.util.Collection;

public interface RangeNotifier
{
	void didRangeBeaconsInRegion( Collection<IBeacon> beacons, Region region );
}
