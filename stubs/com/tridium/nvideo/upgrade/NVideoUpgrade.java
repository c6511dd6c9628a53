// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo.upgrade;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;

/** Helpers for upgrading old video stations. */
public final class NVideoUpgrade
{
  /** Whether an old camera supported pan/tilt/zoom: its camera info wins over its ping parameters. */
  public static boolean upgradeCameraInfo(BComplex oldPingParameters, BComplex oldCameraInfo)
  {
    for (BComplex c : new BComplex[] { oldCameraInfo, oldPingParameters })
    {
      BValue v = c == null ? null : c.get("ptzSupport");
      if (v instanceof BBoolean) return ((BBoolean)v).getBoolean();
    }
    return false;
  }
}
