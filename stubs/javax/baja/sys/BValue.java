// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

/** A value that can sit in a slot. */
public abstract class BValue extends BObject
{
  public abstract BValue newCopy();
}
