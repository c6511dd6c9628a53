/*
 * Lists the playback speeds of the dedicated display as frozen enum values whose ordinals carry
 * both direction and rate. The sign selects direction: positive is forward and negative is
 * reverse. The magnitude selects the rate: 0 pauses, 1 steps a single frame, 5 is normal speed,
 * and 6 to 11 double the rate at each step up to x64. Values are obtained through the make
 * factories, which look them up in the range shared by all instances.
 */
package com.tridium.ndedicatedMicros.display.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BDedicatedDisplayPlaybackSpeedEnum extends BFrozenEnum
{
  /**
   * Ordinals are not contiguous: 2 to 4 and -2 to -4 have no value, so any code that computes an
   * ordinal must stay within the defined set.
   */
  public static final int PAUSE = 0;
  public static final int FRAME_ADVANCE = 1;
  public static final int FRAME_REVERSE = -1;
  /**
   * Magnitude 5 is normal speed, and each step above it adds one doubling, so 5 + n is x2^n. For
   * example, 9 is x16 and -9 is reverse x16.
   */
  public static final int NORMAL_PLAYBACK = 5;
  public static final int NORMAL_REVERSE = -5;
  public static final int PLAYBACK_X_2 = 6;
  public static final int REVERSE_X_2 = -6;
  public static final int PLAYBACK_X_4 = 7;
  public static final int REVERSE_X_4 = -7;
  public static final int PLAYBACK_X_8 = 8;
  public static final int REVERSE_X_8 = -8;
  public static final int PLAYBACK_X_16 = 9;
  public static final int REVERSE_X_16 = -9;
  public static final int PLAYBACK_X_32 = 10;
  public static final int REVERSE_X_32 = -10;
  public static final int PLAYBACK_X_64 = 11;
  public static final int REVERSE_X_64 = -11;
  
  public static final BDedicatedDisplayPlaybackSpeedEnum pause = new BDedicatedDisplayPlaybackSpeedEnum(PAUSE);
  public static final BDedicatedDisplayPlaybackSpeedEnum frameAdvance = new BDedicatedDisplayPlaybackSpeedEnum(FRAME_ADVANCE);
  public static final BDedicatedDisplayPlaybackSpeedEnum frameReverse = new BDedicatedDisplayPlaybackSpeedEnum(FRAME_REVERSE);
  public static final BDedicatedDisplayPlaybackSpeedEnum normalPlayback = new BDedicatedDisplayPlaybackSpeedEnum(NORMAL_PLAYBACK);
  public static final BDedicatedDisplayPlaybackSpeedEnum normalReverse = new BDedicatedDisplayPlaybackSpeedEnum(NORMAL_REVERSE);
  public static final BDedicatedDisplayPlaybackSpeedEnum playback_x2 = new BDedicatedDisplayPlaybackSpeedEnum(PLAYBACK_X_2);
  public static final BDedicatedDisplayPlaybackSpeedEnum reverse_x2 = new BDedicatedDisplayPlaybackSpeedEnum(REVERSE_X_2);
  public static final BDedicatedDisplayPlaybackSpeedEnum playback_x4 = new BDedicatedDisplayPlaybackSpeedEnum(PLAYBACK_X_4);
  public static final BDedicatedDisplayPlaybackSpeedEnum reverse_x4 = new BDedicatedDisplayPlaybackSpeedEnum(REVERSE_X_4);
  public static final BDedicatedDisplayPlaybackSpeedEnum playback_x8 = new BDedicatedDisplayPlaybackSpeedEnum(PLAYBACK_X_8);
  public static final BDedicatedDisplayPlaybackSpeedEnum reverse_x8 = new BDedicatedDisplayPlaybackSpeedEnum(REVERSE_X_8);
  public static final BDedicatedDisplayPlaybackSpeedEnum playback_x16 = new BDedicatedDisplayPlaybackSpeedEnum(PLAYBACK_X_16);
  public static final BDedicatedDisplayPlaybackSpeedEnum reverse_x16 = new BDedicatedDisplayPlaybackSpeedEnum(REVERSE_X_16);
  public static final BDedicatedDisplayPlaybackSpeedEnum playback_x32 = new BDedicatedDisplayPlaybackSpeedEnum(PLAYBACK_X_32);
  public static final BDedicatedDisplayPlaybackSpeedEnum reverse_x32 = new BDedicatedDisplayPlaybackSpeedEnum(REVERSE_X_32);
  public static final BDedicatedDisplayPlaybackSpeedEnum playback_x64 = new BDedicatedDisplayPlaybackSpeedEnum(PLAYBACK_X_64);
  public static final BDedicatedDisplayPlaybackSpeedEnum reverse_x64 = new BDedicatedDisplayPlaybackSpeedEnum(REVERSE_X_64);
  
  /**
   * Paused is the speed used when none is set.
   */
  public static final BDedicatedDisplayPlaybackSpeedEnum DEFAULT = pause;

  /**
   * Takes the signed ordinal itself, not a position in the list, e.g. make(-7) yields reverse_x4
   * and make(10) yields playback_x32.
   */
  public static final BDedicatedDisplayPlaybackSpeedEnum make(int ordinal)
  {
    return (BDedicatedDisplayPlaybackSpeedEnum)pause.getRange().get(ordinal, false);
  }
  
  /**
   * Looks the value up by its tag in the same shared range.
   */
  public static final BDedicatedDisplayPlaybackSpeedEnum make(String tag)
  {
    return (BDedicatedDisplayPlaybackSpeedEnum)pause.getRange().get(tag);
  }

  private BDedicatedDisplayPlaybackSpeedEnum(int ordinal)
  {
    super(ordinal);
  }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDedicatedDisplayPlaybackSpeedEnum.class);
}
