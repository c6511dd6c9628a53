// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.security;

import javax.baja.sys.BSimple;

public final class BPassword extends BSimple
{
  public static final BPassword DEFAULT = new BPassword("");

  public static BPassword make(String s) { return new BPassword(s); }

  private BPassword(String s) { this.s = s; }

  public String getValue() { return s; }

  public boolean equals(Object o) { return o instanceof BPassword && ((BPassword)o).s.equals(s); }

  public int hashCode() { return s.hashCode(); }

  public String toString() { return "****"; }

  private final String s;
}
