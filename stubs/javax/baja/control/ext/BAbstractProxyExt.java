// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.control.ext;

import javax.baja.control.BControlPoint;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;

/** A point's link to its device: reads land on the point's out with their status. */
public class BAbstractProxyExt extends BComponent
{
  public static final Property readValue = newProperty(0, new BStatusValue(), null);
  public static final Property faultCause = newProperty(0, "", null);

  public BControlPoint getParentPoint() { return (BControlPoint)getParent(); }

  public void readOk(BStatusValue v)
  {
    BStatusValue copy = (BStatusValue)v.newCopy();
    copy.setStatus(BStatus.ok);
    set(faultCause, BString.make(""), null);
    set(readValue, copy, null);
    if (getParentPoint() != null) getParentPoint().set(BControlPoint.out, copy.newCopy(), null);
  }

  public void readFail(String cause)
  {
    set(faultCause, BString.make(String.valueOf(cause)), null);
    if (getParentPoint() == null) return;
    BStatusValue copy = (BStatusValue)getParentPoint().getOut().newCopy();
    copy.setStatus(BStatus.fault);
    getParentPoint().set(BControlPoint.out, copy, null);
  }
}
