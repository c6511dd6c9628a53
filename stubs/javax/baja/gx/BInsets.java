// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BInsets extends BSimple
{
  public static final BInsets NULL = new BInsets();
}
