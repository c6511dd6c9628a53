// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.alarm;

import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

/** One alarm; its data facets carry the message text as msgText. */
public class BAlarmRecord extends BStruct
{
  public static final Property alarmData = newProperty(0, BFacets.NULL, null);

  public BFacets getAlarmData() { return (BFacets)get(alarmData); }

  public void setAlarmData(BFacets v) { set(alarmData, v, null); }
}
