// Stand-in for the AIR runtime's Java API (the host program), not the runtime itself.
package com.adobe.fre;

public interface FREFunction
{
	FREObject call( FREContext context, FREObject[] args );
}
