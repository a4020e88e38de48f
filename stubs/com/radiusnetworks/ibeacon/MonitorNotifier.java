// Stands in for the Android iBeacon library, which no registry serves: a small working replacement.
package com.radiusnetworks.ibeacon;

public interface MonitorNotifier
{
	int	INSIDE	= 1;
	int	OUTSIDE	= 0;

	void didEnterRegion( Region region );

	void didExitRegion( Region region );

	void didDetermineStateForRegion( int state, Region region );
}
