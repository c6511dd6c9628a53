package com.tridium.ndedicatedMicros.datatypes;

import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Parameters that control the synchronization of device and system time
 */
public class BDedicatedTimeSyncParams
    extends BStruct
{


/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
// This code is auto generated. Please do not modify

  ////////////////////////////////////////////////////////////////
  // Property "enable"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>enable</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#getEnable
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#setEnable
   */
  public static final Property enable = newProperty(0, false, null);
  
  /**
   * Get the <code>enable</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#enable
   */
  public boolean getEnable() { return getBoolean(enable); }
  
  /**
   * Set the <code>enable</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#enable
   */
  public void setEnable(boolean v) { setBoolean(enable, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "interval"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>interval</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#getInterval
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#setInterval
   */
  public static final Property interval = newProperty(0, BRelTime.makeMinutes(5),
    BFacets.make("min", BRelTime.makeMinutes(1), "max", BRelTime.makeHours(24)));
  
  /**
   * Get the <code>interval</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#interval
   */
  public BRelTime getInterval() { return (BRelTime)get(interval); }
  
  /**
   * Set the <code>interval</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#interval
   */
  public void setInterval(BRelTime v) { set(interval, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "tolerance"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>tolerance</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#getTolerance
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#setTolerance
   */
  public static final Property tolerance = newProperty(0, BRelTime.makeSeconds(30),
    BFacets.make("min", BRelTime.makeSeconds(2), "max", BRelTime.makeMinutes(5)));
  
  /**
   * Get the <code>tolerance</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#tolerance
   */
  public BRelTime getTolerance() { return (BRelTime)get(tolerance); }
  
  /**
   * Set the <code>tolerance</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams#tolerance
   */
  public void setTolerance(BRelTime v) { set(tolerance, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** The Type object for this class. */
  public static final Type TYPE = Sys.loadType(BDedicatedTimeSyncParams.class);
  
  /** {@inheritDoc} */
  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/



  public BIcon getIcon() { return icon; }
  /**
   * The icon is a shared static so every instance returns the same standard clock image; getIcon
   * above only hands back this reference, which is initialized before any instance can call it.
   */
  private static final BIcon icon = BIcon.std("clock.png");
}
