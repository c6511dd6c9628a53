// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

public final class Action extends Slot
{
  Action(Class<?> declarer, int flags, BValue def, BFacets facets) { super(declarer, null, flags, def, facets); }

  /** The parameter's default, or null for an action that takes none. */
  public BValue getParameterDefault() { return def == null ? null : def.newCopy(); }

  public boolean isAction() { return true; }
}
