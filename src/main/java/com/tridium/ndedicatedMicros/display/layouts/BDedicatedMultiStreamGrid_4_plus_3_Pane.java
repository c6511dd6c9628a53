package com.tridium.ndedicatedMicros.display.layouts;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

/**
 * Lays out seven slots on a four-by-four cell grid: three 2x2 slots fill the top half and the
 * bottom-left quarter, and four 1x1 slots tile the bottom-right quarter. Every slot defaults to a
 * BNullWidget, so layout never runs on a null child.
 */
public class BDedicatedMultiStreamGrid_4_plus_3_Pane extends BPane {

/*-
class BDedicatedMultiStreamGrid_4_plus_3_Pane
{
  properties
  {
    topLeft:  BWidget = new BNullWidget()
    topRight:  BWidget = new BNullWidget()
    bottomLeft:  BWidget = new BNullWidget()
    row3Col3:  BWidget = new BNullWidget()
    row3Col4:  BWidget = new BNullWidget()
    row4Col3:  BWidget = new BNullWidget()
    row4Col4:  BWidget = new BNullWidget()
  }
}
-*/

////////////////////////////////////////////////////////////////
// Topleft
////////////////////////////////////////////////////////////////
  public static final Property topLeft = newProperty(0, new BNullWidget(), null);

////////////////////////////////////////////////////////////////
// TopRight
////////////////////////////////////////////////////////////////
  public static final Property topRight = newProperty(0, new BNullWidget(), null);

////////////////////////////////////////////////////////////////
// BottomLeft
////////////////////////////////////////////////////////////////
  public static final Property bottomLeft = newProperty(0, new BNullWidget(), null);

////////////////////////////////////////////////////////////////
// Row3Col3
////////////////////////////////////////////////////////////////
  public static final Property row3Col3 = newProperty(0, new BNullWidget(), null);

////////////////////////////////////////////////////////////////
// Row3Col4
////////////////////////////////////////////////////////////////
  public static final Property row3Col4 = newProperty(0, new BNullWidget(), null);

////////////////////////////////////////////////////////////////
// Row4Col3
////////////////////////////////////////////////////////////////
  public static final Property row4Col3 = newProperty(0, new BNullWidget(), null);

////////////////////////////////////////////////////////////////
// Row4Col4
////////////////////////////////////////////////////////////////
  public static final Property row4Col4 = newProperty(0, new BNullWidget(), null);

  //region Property "topLeft"

  /**
   * Get the {@code topLeft} property.
   * @see #topLeft
   */
  public BWidget getTopLeft() { return (BWidget)get(topLeft); }

  /**
   * Set the {@code topLeft} property.
   * @see #topLeft
   */
  public void setTopLeft(BWidget v) { set(topLeft, v, null); }

  //endregion Property "topLeft"

  //region Property "topRight"
  /**
   * Get the {@code topRight} property.
   * @see #topRight
   */
  public BWidget getTopRight() { return (BWidget)get(topRight); }

  /**
   * Set the {@code topRight} property.
   * @see #topRight
   */
  public void setTopRight(BWidget v) { set(topRight, v, null); }
  //endregion Property "topRight"

  //region Property "bottomLeft"
  /**
   * Get the {@code bottomLeft} property.
   * @see #bottomLeft
   */
  public BWidget getBottomLeft() { return (BWidget)get(bottomLeft); }

  /**
   * Set the {@code bottomLeft} property.
   * @see #bottomLeft
   */
  public void setBottomLeft(BWidget v) { set(bottomLeft, v, null); }
  //endregion Property "bottomLeft"

  //region Property "row3Col3"
  /**
   * Get the {@code row3Col3} property.
   * @see #row3Col3
   */
  public BWidget getRow3Col3() { return (BWidget)get(row3Col3); }

  /**
   * Set the {@code row3Col3} property.
   * @see #row3Col3
   */
  public void setRow3Col3(BWidget v) { set(row3Col3, v, null); }
  //endregion Property "row3Col3"

  //region Property "row3Col4"
  /**
   * Get the {@code row3Col4} property.
   * @see #row3Col4
   */
  public BWidget getRow3Col4() { return (BWidget)get(row3Col4); }

  /**
   * Set the {@code row3Col4} property.
   * @see #row3Col4
   */
  public void setRow3Col4(BWidget v) { set(row3Col4, v, null); }
  //endregion Property "row3Col4"

  //region Property "row4Col3"

  /**
   * Get the {@code row4Col3} property.
   * @see #row4Col3
   */
  public BWidget getRow4Col3() { return (BWidget)get(row4Col3); }

  /**
   * Set the {@code row4Col3} property.
   * @see #row4Col3
   */
  public void setRow4Col3(BWidget v) { set(row4Col3, v, null); }
  //endregion Property "row4Col3"

  //region Property "row4Col4"

  /**
   * Get the {@code row4Col4} property.
   * @see #row4Col4
   */
  public BWidget getRow4Col4() { return (BWidget)get(row4Col4); }

  /**
   * Set the {@code row4Col4} property.
   * @see #row4Col4
   */
  public void setRow4Col4(BWidget v) { set(row4Col4, v, null); }
  //endregion Property "row4Col4"

//////////////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BDedicatedMultiStreamGrid_4_plus_3_Pane.class);

  /**
   * Each slot is placed from the pane's current width and height, so all seven bounds are
   * recomputed on every layout pass and no sizes are cached.
   */
  @Override
  public void doLayout(BWidget[] widgets)
  {
    // The superclass layout runs first, so the bounds set below are the ones that stay in effect.
    super.doLayout(widgets);

    double w = this.getWidth();
    double h = this.getHeight();

    // The cells are fractional doubles with no rounding, so the slots tile exactly. For example, a
    // 1000 by 600 pane gives 250 by 150 cells, so topLeft is 500 by 300 and row4Col4 starts at
    // (750, 450). A zero-sized pane gives zero-sized slots.
    double cellWidth = w/4;
    double cellHeight = h/4;

    // top left occupies 2x2 cells
    getTopLeft().setBounds(0, 0, 2*cellWidth,2*cellHeight);

    // topRight occupies 2x2 cells
    getTopRight().setBounds(2*cellWidth, 0, 2*cellWidth, 2*cellHeight);

    // bottomleft occupies 2x2 cells
    getBottomLeft().setBounds(0, 2*cellHeight,2*cellWidth,2*cellHeight);

    // row3Col3 occupies 1x1 cell
    getRow3Col3().setBounds(2*cellWidth,2*cellHeight,cellWidth,cellHeight);

    // row3Col4 occupies 1x1 cell
    getRow3Col4().setBounds(3*cellWidth,2*cellHeight,cellWidth,cellHeight);

    // row4Col3 occupies 1x1 cell
    getRow4Col3().setBounds(2*cellWidth,3*cellHeight,cellWidth,cellHeight);

    // row4col4 occupies 1x1 cell
    getRow4Col4().setBounds(3*cellWidth,3*cellHeight,cellWidth,cellHeight);
  }
}
