/*
 * Defines the fixed set of video display layouts as frozen enum values, each tied to an ordinal
 * from 0 to 7. The layout field editor uses the same numbers as its drop-down indexes. Callers get
 * values through the make factories, which look them up in the range shared by all instances. A
 * value reports its segment count through the BIVideoDisplayLayout methods.
 */
package com.tridium.ndedicatedMicros.display.enums;

import com.tridium.videoDriver.ui.display.BIVideoDisplayLayout;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

 public final class BDedicatedDisplayLayoutTypesEnum extends BFrozenEnum implements BIVideoDisplayLayout
{
  public final Type getType() { return TYPE; }
  
  public static final int FULL = 0;
  public static final int QUAD = 1;
  public static final int MULT_9 = 2;
  public static final int MULT_16 = 3;
  public static final int MULT_8_PLUS_2 = 4;
  public static final int MULT_12_PLUS_1 = 5;
  public static final int MULT_4_PLUS_3 = 6;
  public static final int P_IN_P_TOP_LEFT = 7;
  
  public static final BDedicatedDisplayLayoutTypesEnum full = new BDedicatedDisplayLayoutTypesEnum(FULL);
  public static final BDedicatedDisplayLayoutTypesEnum quad = new BDedicatedDisplayLayoutTypesEnum(QUAD);
  public static final BDedicatedDisplayLayoutTypesEnum mult_9 = new BDedicatedDisplayLayoutTypesEnum(MULT_9);
  public static final BDedicatedDisplayLayoutTypesEnum mult_16 = new BDedicatedDisplayLayoutTypesEnum(MULT_16);
  public static final BDedicatedDisplayLayoutTypesEnum mult_8_plus_2 = new BDedicatedDisplayLayoutTypesEnum(MULT_8_PLUS_2);
  public static final BDedicatedDisplayLayoutTypesEnum mult_12_plus_1 = new BDedicatedDisplayLayoutTypesEnum(MULT_12_PLUS_1);
  public static final BDedicatedDisplayLayoutTypesEnum mult_4_plus_3 = new BDedicatedDisplayLayoutTypesEnum(MULT_4_PLUS_3);
  public static final BDedicatedDisplayLayoutTypesEnum p_in_p_top_left = new BDedicatedDisplayLayoutTypesEnum(P_IN_P_TOP_LEFT);
  
  /**
   * Layout used when none is chosen: the single full-screen segment.
   */
  public static final BDedicatedDisplayLayoutTypesEnum DEFAULT = full;

  /**
   * Resolves an ordinal through the range shared by every instance. The layout editor passes its
   * drop-down index here, so the ordinals must stay in drop-down order.
   */
  public static final BDedicatedDisplayLayoutTypesEnum make(int ordinal)
  {
    return (BDedicatedDisplayLayoutTypesEnum)full.getRange().get(ordinal, false);
  }
  
  public static final BDedicatedDisplayLayoutTypesEnum make(String tag)
  {
    return (BDedicatedDisplayLayoutTypesEnum)full.getRange().get(tag);
  }

  /**
   * Returns full whatever the current value is, because full is the one-segment layout of this
   * set.
   */
  @Override
  public final BIVideoDisplayLayout getSingleSegmentLayout()
  {
    return full;
  }

  @Override
  public final int getNumberOfSegments()
  {
    // Each count is the number of segments the layout holds, e.g. MULT_8_PLUS_2 gives 8 + 2 = 10.
    // The counts are all distinct, so the editor can map a count back to exactly one ordinal.
    switch (getOrdinal())
    {
      case FULL:
        return 1;
      case QUAD:
        return 4;
      case MULT_9:
        return 9;
      case MULT_16:
        return 16;
      case MULT_8_PLUS_2:
        return 10;
      case MULT_12_PLUS_1:
        return 13;
      case MULT_4_PLUS_3:
        return 7;
      case P_IN_P_TOP_LEFT:
        return 2;
      // Falls back to one segment, the same count as FULL.
      default:
        return 1;
    }
  }

  private BDedicatedDisplayLayoutTypesEnum(int ordinal)
  {
    super(ordinal);
  }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BDedicatedDisplayLayoutTypesEnum.class);
}
