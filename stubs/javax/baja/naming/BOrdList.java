// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.naming;

import java.util.Arrays;

import javax.baja.sys.BSimple;

public final class BOrdList extends BSimple
{
  public static final BOrdList NULL = new BOrdList(new BOrd[0]);

  public static BOrdList make(BOrd[] ords) { return ords.length == 0 ? NULL : new BOrdList(ords.clone()); }

  private BOrdList(BOrd[] ords) { this.ords = ords; }

  public int size() { return ords.length; }

  public BOrd get(int i) { return ords[i]; }

  public boolean equals(Object o) { return o instanceof BOrdList && Arrays.equals(((BOrdList)o).ords, ords); }

  public int hashCode() { return Arrays.hashCode(ords); }

  public String toString() { return Arrays.toString(ords); }

  private final BOrd[] ords;
}
