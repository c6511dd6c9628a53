// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.control;

import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

/** A point whose value a proxy extension reads from a device. */
public abstract class BControlPoint extends BComponent
{
  public static final Property out = newProperty(0, new BStatusValue(), null);
  public static final Property proxyExt = newProperty(0, new BAbstractProxyExt(), null);

  public BStatusValue getOut() { return (BStatusValue)get(out); }

  public BStatus getStatus() { return getOut().getStatus(); }

  public BAbstractProxyExt getProxyExt() { return (BAbstractProxyExt)get(proxyExt); }

  public void setProxyExt(BAbstractProxyExt v) { set(proxyExt, v, null); }
}
