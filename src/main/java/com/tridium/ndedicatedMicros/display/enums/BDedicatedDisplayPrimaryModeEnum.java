/*
 * Defines the two primary modes of the dedicated display, live and playback, as frozen enum values
 * with ordinals 0 and 1. Values are created through make from either an ordinal or a tag.
 */
package com.tridium.ndedicatedMicros.display.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BDedicatedDisplayPrimaryModeEnum extends BFrozenEnum
{
  public static final int LIVE = 0;
  public static final int PLAYBACK = 1;
  
  public static final BDedicatedDisplayPrimaryModeEnum live = new BDedicatedDisplayPrimaryModeEnum(LIVE);
  public static final BDedicatedDisplayPrimaryModeEnum playback = new BDedicatedDisplayPrimaryModeEnum(PLAYBACK);
  
  /**
   * Live is the mode used when none is set.
   */
  public static final BDedicatedDisplayPrimaryModeEnum DEFAULT = live;

  /**
   * Both factories look up the range shared by the instances, so only ordinals 0 and 1 name a
   * value.
   */
  public static final BDedicatedDisplayPrimaryModeEnum make(int ordinal)
  {
    return (BDedicatedDisplayPrimaryModeEnum)live.getRange().get(ordinal, false);
  }
  
  public static final BDedicatedDisplayPrimaryModeEnum make(String tag)
  {
    return (BDedicatedDisplayPrimaryModeEnum)live.getRange().get(tag);
  }

  private BDedicatedDisplayPrimaryModeEnum(int ordinal)
  {
    super(ordinal);
  }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDedicatedDisplayPrimaryModeEnum.class);
}
