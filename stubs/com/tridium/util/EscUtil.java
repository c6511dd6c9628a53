// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.util;

import javax.baja.naming.SlotPath;

public final class EscUtil
{
  /** The slot-name escape. */
  public static final Esc slot = new Esc();

  public static final class Esc
  {
    public String escape(String s) { return SlotPath.escape(s); }

    public String unescape(String s) { return SlotPath.unescape(s); }
  }
}
