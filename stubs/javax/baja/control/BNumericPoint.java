// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.control;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNumericPoint extends BControlPoint
{
  public static final Type TYPE = Sys.loadType(BNumericPoint.class);

  public Type getType() { return TYPE; }
}
