// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.naming;

import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;

/**
 * An object's address. This stand-in resolves slot paths: "slot:/a/b" from the root of the base's
 * tree, "slot:a/b" (or "slot:../b") from the base itself; anything before a '|' is the station.
 */
public final class BOrd extends BSimple
{
  public static final BOrd NULL = new BOrd("null");

  public static BOrd make(String s) { return s.equals("null") ? NULL : new BOrd(s); }

  private BOrd(String s) { this.s = s; }

  public BObject get(BObject base)
  {
    String path = s.substring(s.lastIndexOf('|') + 1);
    if (!path.startsWith("slot:")) throw new BajaRuntimeException("Unresolvable ord: " + s);
    path = path.substring(5);
    BComplex cur = (BComplex)base;
    if (path.startsWith("/")) while (cur.getParent() != null) cur = cur.getParent();
    BValue v = cur;
    for (String seg : path.split("/"))
    {
      if (seg.isEmpty()) continue;
      if (!(v instanceof BComplex)) throw new BajaRuntimeException("Unresolvable ord: " + s);
      v = seg.equals("..") ? ((BComplex)v).getParent() : ((BComplex)v).get(seg);
      if (v == null) throw new BajaRuntimeException("Unresolvable ord: " + s);
    }
    return v;
  }

  /** The session an object is reached through; in this stand-in always the station's own. */
  public static BObject toSession(BObject o) { return LOCAL; }

  public boolean equals(Object o) { return o instanceof BOrd && ((BOrd)o).s.equals(s); }

  public int hashCode() { return s.hashCode(); }

  public String toString() { return s; }

  private static final BObject LOCAL = new BSimple() {};
  private final String s;
}
