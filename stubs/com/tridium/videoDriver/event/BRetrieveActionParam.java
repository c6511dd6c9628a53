// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.event;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

/** Which events to recall: up to numEvents, from timeIndex on. */
public class BRetrieveActionParam extends BStruct
{
  public static final Property timeIndex = newProperty(0, BAbsTime.NULL, null);
  public static final Property numEvents = newProperty(0, 10, null);

  public BAbsTime getTimeIndex() { return (BAbsTime)get(timeIndex); }

  public void setTimeIndex(BAbsTime v) { set(timeIndex, v, null); }

  public int getNumEvents() { return getInt(numEvents); }

  public void setNumEvents(int v) { setInt(numEvents, v, null); }
}
