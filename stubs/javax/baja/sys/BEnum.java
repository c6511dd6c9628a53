// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

import javax.baja.naming.SlotPath;

/** An ordinal with a tag from a range. */
public abstract class BEnum extends BSimple
{
  public abstract int getOrdinal();

  public abstract BEnumRange getRange();

  public String getTag() { return getRange().getTag(getOrdinal()); }

  public String getDisplayTag(Context cx) { return SlotPath.unescape(getTag()); }

  public String toString() { return getTag(); }
}
