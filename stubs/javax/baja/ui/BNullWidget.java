// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.ui;

/** An empty place holder. */
public class BNullWidget extends BWidget
{
}
