// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.status;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

/** A point's value with its status. */
public class BStatusValue extends BStruct
{
  public static final Property status = newProperty(0, BStatus.ok, null);

  public BStatus getStatus() { return (BStatus)get(status); }

  public void setStatus(BStatus v) { set(status, v, null); }
}
