// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

public final class Property extends Slot
{
  Property(Class<?> declarer, String name, int flags, BValue def, BFacets facets) { super(declarer, name, flags, def, facets); }

  public BValue getDefaultValue() { return def; }
}
