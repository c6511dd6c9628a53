// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.units;

import javax.baja.sys.BSimple;

public final class BDimension extends BSimple
{
  public static final BDimension NULL = new BDimension();
}
