// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.event;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

/** One video event. */
public class BVideoEvent extends BStruct
{
  public static final Property eventType = newProperty(0, BVideoEventTypesEnum.nullEvent, null);
  public static final Property description = newProperty(0, "", null);
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  public static final Property isNormal = newProperty(0, true, null);
  public static final Property metaData = newProperty(0, BFacets.NULL, null);

  public static BVideoEvent makeMotionStarted() { return make(BVideoEventTypesEnum.motionStarted, false); }

  public static BVideoEvent makeMotionStopped() { return make(BVideoEventTypesEnum.motionStopped, true); }

  public static BVideoEvent makeOffNormalEvent() { return make(BVideoEventTypesEnum.nullEvent, false); }

  public static BVideoEvent makeNormalEvent() { return make(BVideoEventTypesEnum.nullEvent, true); }

  private static BVideoEvent make(BVideoEventTypesEnum type, boolean normal)
  {
    BVideoEvent e = new BVideoEvent();
    e.setEventType(type);
    e.setIsNormal(normal);
    return e;
  }

  public BVideoEventTypesEnum getEventType() { return (BVideoEventTypesEnum)get(eventType); }

  public void setEventType(BVideoEventTypesEnum v) { set(eventType, v, null); }

  public String getDescription() { return getString(description); }

  public void setDescription(String v) { setString(description, v, null); }

  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }

  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }

  public boolean getIsNormal() { return getBoolean(isNormal); }

  public void setIsNormal(boolean v) { setBoolean(isNormal, v, null); }

  public BFacets getMetaData() { return (BFacets)get(metaData); }

  public void setMetaData(BFacets v) { set(metaData, v, null); }

  public String toString() { return getEventType() + " " + (getIsNormal() ? "normal" : "offnormal") + " '" + getDescription() + "' at " + getTimestamp(); }
}
