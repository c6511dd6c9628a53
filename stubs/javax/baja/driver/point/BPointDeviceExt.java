// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.driver.point;

import java.util.ArrayList;
import java.util.List;

import javax.baja.control.BControlPoint;
import javax.baja.sys.BComponent;

/** A device's points, in folders or not. */
public class BPointDeviceExt extends BComponent
{
  public BControlPoint[] getPoints()
  {
    List<BControlPoint> r = new ArrayList<>();
    collect(this, r);
    return r.toArray(new BControlPoint[0]);
  }

  private static void collect(BComponent c, List<BControlPoint> r)
  {
    for (BComponent k : c.getChildComponents())
      if (k instanceof BControlPoint) r.add((BControlPoint)k);
      else collect(k, r);
  }
}
