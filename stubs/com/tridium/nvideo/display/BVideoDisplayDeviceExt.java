// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo.display;

import javax.baja.sys.BComponent;

import com.tridium.nvideo.dvr.BVideoDvr;

/** A DVR's displays; a new one is of the DVR's display type. */
public class BVideoDisplayDeviceExt extends BComponent
{
  public BVideoDisplay addDisplay(String name)
  {
    BVideoDisplay d = (BVideoDisplay)((BVideoDvr)getParent()).getVideoDisplayType().getInstance();
    add(name, d);
    return d;
  }
}
