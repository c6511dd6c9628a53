/*
 * Represents one camera event type, held in eventTypeEnum, as a point discovery leaf and links it
 * to control points whose proxy extension is a BDedicatedEventProxyExt. isExisting treats a point
 * as already present when its proxy carries the same event type, and updateTarget writes this
 * leaf's event type into such a proxy. Both ignore points with any other proxy. New points may be
 * boolean, string or numeric, and each one is named from the escaped event type.
 */
package com.tridium.ndedicatedMicros.event;

import com.tridium.ndriver.discover.BNPointDiscoveryLeaf;
import com.tridium.ndriver.util.SfUtil;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BStringPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.naming.SlotPath;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDedicatedEventDiscoveryLeaf
 */
public class BDedicatedEventDiscoveryLeaf
  extends BNPointDiscoveryLeaf
{

  @Override
  public void updateTarget(BComponent target)
  {
    // The cast assumes the target is a control point, so any other component throws
    // ClassCastException.
    BControlPoint point = (BControlPoint) target;
    BAbstractProxyExt proxy = point.getProxyExt();
    if (!(proxy instanceof BDedicatedEventProxyExt))
    {
      // Points with any other proxy type are left unchanged rather than rejected.
      return;
    }
    BDedicatedEventProxyExt eventProxyExt = (BDedicatedEventProxyExt) proxy;
    BDedicatedEventTypesEnum eventTypes = getEventTypeEnum();
    eventProxyExt.setDmEventTypeEnum(eventTypes);
  }

  @Override
  public boolean isExisting(BComponent target)
  {
    BControlPoint point = (BControlPoint) target;
    BAbstractProxyExt proxy = point.getProxyExt();
    if (!(proxy instanceof BDedicatedEventProxyExt))
    {
      return false;
    }
    BDedicatedEventProxyExt eventProxyExt = (BDedicatedEventProxyExt) proxy;
    // Example: a point whose proxy holds cameraFail matches a cameraFail leaf, so discovery sees
    // it as present, but it does not match a motionDetected leaf.
    if (eventProxyExt.getDmEventTypeEnum() == getEventTypeEnum())
    {
      return true;
    }
    return false;
  }

  @Override
  public TypeInfo[] getValidDatabaseTypes()
  {
    // Returns the shared static array itself, so a caller that writes into it changes it for every
    // leaf.
    return VALID_DB_TYPES;
  }

  public String getDiscoveryName()
  {
    // Escaping turns the enum's text into a string usable as a slot name.
    return SlotPath.escape(getEventTypeEnum().toString());
  }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off
  // Property "eventTypeEnum"

  /**
   * Slot for the {@code eventTypeEnum} property.
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryLeaf#getEventTypeEnum
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryLeaf#setEventTypeEnum
   */
  public static final Property eventTypeEnum = newProperty(Flags.READONLY, BDedicatedEventTypesEnum.motionDetected, SfUtil.incl());

  /**
   * Get the {@code eventTypeEnum} property.
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryLeaf#eventTypeEnum
   */
  public BDedicatedEventTypesEnum getEventTypeEnum() { return (BDedicatedEventTypesEnum) get(eventTypeEnum); }

  /**
   * Set the {@code eventTypeEnum} property.
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryLeaf#eventTypeEnum
   */
  public void setEventTypeEnum(BDedicatedEventTypesEnum v) { set(eventTypeEnum, v, null); }

  //@formatter:on
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // BDedicatedEventDiscoveryLeaf
  ////////////////////////////////////////////////////////////////

  public BDedicatedEventDiscoveryLeaf()
  {
  }

  /**
   * Replaces the property's motionDetected default with the given type, while the no-argument
   * constructor keeps that default.
   */
  public BDedicatedEventDiscoveryLeaf(BDedicatedEventTypesEnum eventType)
  {
    this.setEventTypeEnum(eventType);
  }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDedicatedEventDiscoveryLeaf.class);

  //@formatter:on
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  /** @see #getValidDatabaseTypes */
  public static final TypeInfo[] VALID_DB_TYPES =
    new TypeInfo[]
    {
      BBooleanPoint.TYPE.getTypeInfo(),
      BStringPoint.TYPE.getTypeInfo(),
      BNumericPoint.TYPE.getTypeInfo()
    };
}
