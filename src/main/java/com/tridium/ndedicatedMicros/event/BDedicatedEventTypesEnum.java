/*
 * Defines a frozen Baja enum of three dedicated event kinds: motion detected, camera failure and
 * camera restored, with ordinals 0, 1 and 2. Both make factories resolve values through the range
 * of the motionDetected instance, which is shared by every value of the enum.
 */
package com.tridium.ndedicatedMicros.event;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BDedicatedEventTypesEnum
  extends BFrozenEnum
{
  /**
   * These ordinals build the instances below, so each must stay distinct and match the instance
   * built from it.
   */
  public static final int MOTION_DETECTED = 0;
  public static final int CAMERA_FAIL = 1;
  public static final int CAMERA_RESTORED = 2;
  
  public static final BDedicatedEventTypesEnum motionDetected = new BDedicatedEventTypesEnum(MOTION_DETECTED);
  public static final BDedicatedEventTypesEnum cameraFail = new BDedicatedEventTypesEnum(CAMERA_FAIL);
  public static final BDedicatedEventTypesEnum cameraRestored = new BDedicatedEventTypesEnum(CAMERA_RESTORED);
  
  private BDedicatedEventTypesEnum(int ordinal)  { super(ordinal); }
  public static final BDedicatedEventTypesEnum make(int ordinal)
  {
    // Ordinals 0 to 2 resolve to the constants above; for example, make(1) returns cameraFail. The
    // cast expects the range to return an instance of this enum.
    return (BDedicatedEventTypesEnum)motionDetected.getRange().get(ordinal, false);
  }      
  public static final BDedicatedEventTypesEnum make(String name)
  {
    // Resolves a tag name through the same range that the ordinal factory uses.
    return (BDedicatedEventTypesEnum)motionDetected.getRange().get(name);
  }
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BDedicatedEventTypesEnum.class);

  /**
   * @return The type.
   */
  public final Type getType() { return TYPE; }
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
}
