// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.discover;

import javax.baja.gx.BImage;

public interface BINDiscoveryIcon
{
  BImage getDiscoveryIcon();
}
