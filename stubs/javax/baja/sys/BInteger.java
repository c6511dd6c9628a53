// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

public final class BInteger extends BSimple
{
  public static BInteger make(int v) { return new BInteger(v); }

  private BInteger(int v) { this.v = v; }

  public int getInt() { return v; }

  public boolean equals(Object o) { return o instanceof BInteger && ((BInteger)o).v == v; }

  public int hashCode() { return v; }

  public String toString() { return Integer.toString(v); }

  private final int v;
}
