/*
 * Edits a display layout through the inherited drop-down, where each drop-down index equals a
 * BDedicatedDisplayLayoutTypesEnum ordinal. Loading turns any BIVideoDisplayLayout into a segment
 * count and then into an index. As a result, a layout of another type is shown as the dedicated
 * layout with the same count. Saving skips counts and makes the enum directly from the selected
 * index. ICONS supplies one image per index, in the same order as the ordinals.
 */
package com.tridium.ndedicatedMicros.display.layouts;

import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayLayoutTypesEnum;
import com.tridium.videoDriver.ui.display.BIVideoDisplayLayout;
import com.tridium.videoDriver.ui.multistream.BVideoMultistreamLayoutTypesEnumFE;

import javax.baja.gx.BImage;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.CannotSaveException;

public class BDedicatedDisplayLayoutTypesFE extends BVideoMultistreamLayoutTypesEnumFE
{
  public Type getType() { return TYPE; }
  
  @Override
  protected void doLoadValue(BObject object, Context cx) throws Exception
  {
    // Any other kind of object leaves the current selection unchanged.
    if(!(object instanceof BIVideoDisplayLayout))
      return;
    
    BIVideoDisplayLayout displayLayout = (BIVideoDisplayLayout)object;
    // For example, a layout reporting 10 segments selects index 4, MULT_8_PLUS_2. A count with no
    // matching layout, such as 6, selects FULL.
    listDropDown.setSelectedIndex(translateNumberOfSegmentsToIndex(displayLayout.getNumberOfSegments()));
  }
  
  @Override
  protected BObject doSaveValue(BObject object, Context cx) throws CannotSaveException, Exception
  {
    // Relies on the drop-down index equalling the enum ordinal, so reordering either side changes
    // which layout gets saved.
    return BDedicatedDisplayLayoutTypesEnum.make(listDropDown.getSelectedIndex());
  }
  
  /**
   * Inverse of translateIndexToNumberOfSegments for the eight defined layouts. This works only
   * because every layout has a distinct segment count.
   */
  public static int translateNumberOfSegmentsToIndex(int numberOfSegments)
  {
    switch (numberOfSegments)
    {
      case 1:
        return BDedicatedDisplayLayoutTypesEnum.FULL;
      case 4:
        return BDedicatedDisplayLayoutTypesEnum.QUAD;
      case 9:
        return BDedicatedDisplayLayoutTypesEnum.MULT_9;
      case 16:
        return BDedicatedDisplayLayoutTypesEnum.MULT_16;
      case 10:
        return BDedicatedDisplayLayoutTypesEnum.MULT_8_PLUS_2;
      case 13:
        return BDedicatedDisplayLayoutTypesEnum.MULT_12_PLUS_1;
      case 7:
        return BDedicatedDisplayLayoutTypesEnum.MULT_4_PLUS_3;
      case 2:
        return BDedicatedDisplayLayoutTypesEnum.P_IN_P_TOP_LEFT;
      default:
        return BDedicatedDisplayLayoutTypesEnum.FULL;
    }
  }
  
  // Maps a drop-down index to the number of segments of that layout.
  public static int translateIndexToNumberOfSegments(int dropdownIndex)
  {
    // These counts must stay equal to the ones returned by
    // BDedicatedDisplayLayoutTypesEnum.getNumberOfSegments for the same ordinal.
    switch(dropdownIndex)
    {
      case BDedicatedDisplayLayoutTypesEnum.FULL:
        return 1;
      case BDedicatedDisplayLayoutTypesEnum.QUAD:
        return 4;
      case BDedicatedDisplayLayoutTypesEnum.MULT_9:
        return 9;
      case BDedicatedDisplayLayoutTypesEnum.MULT_16:
        return 16;
      case BDedicatedDisplayLayoutTypesEnum.MULT_8_PLUS_2:
        return 10;
      case BDedicatedDisplayLayoutTypesEnum.MULT_12_PLUS_1:
        return 13;
      case BDedicatedDisplayLayoutTypesEnum.MULT_4_PLUS_3:
        return 7;
      case BDedicatedDisplayLayoutTypesEnum.P_IN_P_TOP_LEFT:
        return 2;
      default:
        return 1;
    }
  }
  
  protected BImage[] getLayoutIcons()
  {
    return ICONS;
  }
  
  /**
   * Entry i is the icon for ordinal i, so a new layout needs its image at the matching position.
   */
  public static final BImage[] ICONS =
  {
    BImage.make("module://videoDriver/icons/oneVideoPlayer.png"),
    BImage.make("module://videoDriver/icons/grid2x2.png"),
    BImage.make("module://videoDriver/icons/grid3x3.png"),
    BImage.make("module://videoDriver/icons/grid4x4.png"),
    BImage.make("module://ndedicatedMicros/icons/grid_8_+_2.png"),
    BImage.make("module://ndedicatedMicros/icons/grid_12_+_1.png"),
    BImage.make("module://ndedicatedMicros/icons/grid_4_+_3.png"),
    BImage.make("module://ndedicatedMicros/icons/p_in_p_top_left.png")
  };
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BDedicatedDisplayLayoutTypesFE.class);
}
