// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A property or action. Declared ones learn their name from the static field of the declaring
 * class that holds them; dynamic ones are named when added.
 */
public abstract class Slot
{
  Slot(Class<?> declarer, String name, int flags, BValue def, BFacets facets)
  {
    this.declarer = declarer;
    this.name = name;
    this.flags = flags;
    this.def = def;
    this.facets = facets == null ? BFacets.NULL : facets;
  }

  public String getName()
  {
    if (name == null)
      for (Field f : declarer.getDeclaredFields())
        if (Modifier.isStatic(f.getModifiers()) && Slot.class.isAssignableFrom(f.getType()))
          try { if (f.get(null) == this) name = f.getName(); }
          catch (IllegalAccessException e) { throw new BajaRuntimeException(e); }
    return name;
  }

  public int getFlags() { return flags; }

  public BFacets getFacets() { return facets; }

  public boolean isAction() { return false; }

  public String toString() { return getName(); }

  final Class<?> declarer;
  private String name;
  private final int flags;
  final BValue def;
  private final BFacets facets;
}
