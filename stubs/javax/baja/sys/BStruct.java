// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

/** A complex value whose changes count as a change of the slot that holds it. */
public abstract class BStruct extends BComplex
{
}
