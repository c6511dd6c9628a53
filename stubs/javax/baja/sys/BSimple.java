// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

/** Immutable value: a copy is the value itself. */
public abstract class BSimple extends BValue
{
  public BValue newCopy() { return this; }

  public Type getType() { return Type.of(getClass()); }
}
