// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.units.BUnit;

/** An immutable name to value map. */
public final class BFacets extends BSimple
{
  public static final BFacets NULL = new BFacets(new LinkedHashMap<>());

  public static BFacets make(String n, BObject v) { return NULL.with(n, v); }

  public static BFacets make(String n, String v) { return make(n, BString.make(v)); }

  public static BFacets make(String n1, BObject v1, String n2, BObject v2, String n3, BObject v3) { return make(n1, v1).with(n2, v2).with(n3, v3); }

  public static BFacets make(String n1, BObject v1, String n2, BObject v2) { return make(n1, v1).with(n2, v2); }

  /** The second set's values win over the first's. */
  public static BFacets make(BFacets a, BFacets b)
  {
    BFacets r = a == null ? NULL : a;
    if (b != null) for (Map.Entry<String, BObject> e : b.map.entrySet()) r = r.with(e.getKey(), e.getValue());
    return r;
  }

  public static BFacets makeInt(int min, int max) { return makeInt(null, min, max); }

  public static BFacets makeInt(BUnit unit, int min, int max)
  {
    BFacets r = make("min", BInteger.make(min), "max", BInteger.make(max));
    return unit == null ? r : r.with("units", unit);
  }

  private BFacets(Map<String, BObject> map) { this.map = map; }

  private BFacets with(String n, BObject v)
  {
    Map<String, BObject> m = new LinkedHashMap<>(map);
    m.put(n, v);
    return new BFacets(m);
  }

  public BObject get(String n) { return map.get(n); }

  public BObject get(String n, BObject def) { return map.containsKey(n) ? map.get(n) : def; }

  public int geti(String n, int def) { BObject v = map.get(n); return v instanceof BInteger ? ((BInteger)v).getInt() : def; }

  public String gets(String n, String def) { BObject v = map.get(n); return v == null ? def : v.toString(); }

  public boolean equals(Object o) { return o instanceof BFacets && ((BFacets)o).map.equals(map); }

  public int hashCode() { return map.hashCode(); }

  public String toString() { return map.toString(); }

  private final Map<String, BObject> map;
}
