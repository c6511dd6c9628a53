// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.discover;

/** Something discovery found. */
public interface BINDiscoveryObject
{
}
