// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.display;

import javax.baja.sys.BObject;

/** A display unit that a view drives through its controller. */
public interface BIVideoDisplay
{
  BObject asObject();

  BObject getDisplayDeviceExt();

  VideoDisplayController getDisplayController();
}
