// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo.display;

import javax.baja.sys.BObject;

import com.tridium.nvideo.BVideoDevice;
import com.tridium.videoDriver.display.BIVideoDisplay;
import com.tridium.videoDriver.display.VideoDisplayController;

/** A display unit under a DVR's display extension; its controller is made once and cached. */
public abstract class BVideoDisplay extends BVideoDevice implements BIVideoDisplay
{
  protected abstract VideoDisplayController getVideoDisplayController();

  public VideoDisplayController getDisplayController()
  {
    if (controller == null) controller = getVideoDisplayController();
    return controller;
  }

  public BObject getDisplayDeviceExt() { return getParent(); }

  public BObject asObject() { return this; }

  protected VideoDisplayController controller;
}
