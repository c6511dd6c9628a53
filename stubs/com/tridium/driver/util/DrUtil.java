// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.driver.util;

import javax.baja.sys.BComplex;
import javax.baja.sys.Type;

public final class DrUtil
{
  /** The nearest ancestor of the given type, or null. */
  public static BComplex getParent(BComplex c, Type type)
  {
    for (BComplex p = c.getParent(); p != null; p = p.getParent())
      if (p.getType().is(type)) return p;
    return null;
  }
}
