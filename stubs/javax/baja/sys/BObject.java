// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

/** Root of every host value. */
public abstract class BObject
{
  public abstract Type getType();

  public BComponent asComponent() { return (BComponent)this; }

  public String toString(Context cx) { return toString(); }
}
