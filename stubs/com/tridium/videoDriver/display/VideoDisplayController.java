// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.display;

import javax.baja.naming.BOrd;

import com.tridium.videoDriver.ui.display.BIVideoDisplayLayout;

/** Switches a display unit's screen layout and puts cameras in its segments. */
public abstract class VideoDisplayController
{
  protected VideoDisplayController(BIVideoDisplay display) { this.display = display; }

  public abstract void switchDisplayToLayout(BIVideoDisplayLayout layout);

  public abstract void mapCamerasToLayout(BOrd[] ords, BIVideoDisplayLayout layout);

  public void cleanup() {}

  protected final BIVideoDisplay display;
}
