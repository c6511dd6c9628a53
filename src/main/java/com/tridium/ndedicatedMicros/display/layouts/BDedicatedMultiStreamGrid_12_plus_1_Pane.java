package com.tridium.ndedicatedMicros.display.layouts;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

/**
 * Grid 12+1: one 2x2 widget at the top left and twelve single cells
 * filling the rest of a 4x4 grid.
 *   +-------+---+---+
 *   |       |   |   |
 *   +       +---+---+
 *   |       |   |   |
 *   +---+---+---+---+
 *   |   |   |   |   |
 *   +---+---+---+---+
 *   |   |   |   |   |
 *   +---+---+---+---+
 */
public class BDedicatedMultiStreamGrid_12_plus_1_Pane extends BPane
{
  public Type getType() { return TYPE; }

  public BWidget getTopLeft() { return (BWidget)get(topLeft); }
  public void setTopLeft(BWidget widget) { set(topLeft, widget, null); }
  /**
   * Slot for the top left widget.
   */
  public static final Property topLeft = newProperty(0, new BNullWidget() , null);

  public BWidget getRow1Col3() { return (BWidget)get(row1Col3); }
  public void setRow1Col3(BWidget widget) { set(row1Col3, widget, null); }
  /**
   * Slot for the first row, third column widget.
   */
  public static final Property row1Col3 = newProperty(0, new BNullWidget() , null);

  public BWidget getRow1Col4() { return (BWidget)get(row1Col4); }
  public void setRow1Col4(BWidget widget) { set(row1Col4, widget, null); }
  /**
   * Slot for the first row, fourth column widget.
   */
  public static final Property row1Col4 = newProperty(0, new BNullWidget() , null);

  public BWidget getRow2Col3() { return (BWidget)get(row2Col3); }
  public void setRow2Col3(BWidget widget) { set(row2Col3, widget, null); }
  /**
   * Slot for the second row, third column widget.
   */
  public static final Property row2Col3 = newProperty(0, new BNullWidget() , null);

  public BWidget getRow2Col4() { return (BWidget)get(row2Col4); }
  public void setRow2Col4(BWidget widget) { set(row2Col4, widget, null); }
  /**
   * Slot for the second row, fourth column widget.
   */
  public static final Property row2Col4 = newProperty(0, new BNullWidget() , null);

  public BWidget getRow3Col1() { return (BWidget)get(row3Col1); }
  public void setRow3Col1(BWidget widget) { set(row3Col1, widget, null); }
  /**
   * Slot for the third row, first column widget.
   */
  public static final Property row3Col1 = newProperty(0, new BNullWidget() , null);

  public BWidget getRow3Col2() { return (BWidget)get(row3Col2); }
  public void setRow3Col2(BWidget widget) { set(row3Col2, widget, null); }
  /**
   * Slot for the third row, second column widget.
   */
  public static final Property row3Col2 = newProperty(0, new BNullWidget() , null);

  public BWidget getRow3Col3() { return (BWidget)get(row3Col3); }
  public void setRow3Col3(BWidget widget) { set(row3Col3, widget, null); }
  /**
   * Slot for the third row, third column widget.
   */
  public static final Property row3Col3 = newProperty(0, new BNullWidget() , null);

  public BWidget getRow3Col4() { return (BWidget)get(row3Col4); }
  public void setRow3Col4(BWidget widget) { set(row3Col4, widget, null); }
  /**
   * Slot for the third row, fourth column widget.
   */
  public static final Property row3Col4 = newProperty(0, new BNullWidget() , null);

  public BWidget getRow4Col1() { return (BWidget)get(row4Col1); }
  public void setRow4Col1(BWidget widget) { set(row4Col1, widget, null); }
  /**
   * Slot for the fourth row, first column widget.
   */
  public static final Property row4Col1 = newProperty(0, new BNullWidget() , null);
  
  public BWidget getRow4Col2() { return (BWidget)get(row4Col2); }
  public void setRow4Col2(BWidget widget) { set(row4Col2, widget, null); }
  /**
   * Slot for the Fourth row, second column widget.
   */
  public static final Property row4Col2 = newProperty(0, new BNullWidget() , null);
  
  public BWidget getRow4Col3() { return (BWidget)get(row4Col3); }
  public void setRow4Col3(BWidget widget) { set(row4Col3, widget, null); }
  /**
   * Slot for the Fourth row, third column widget.
   */
  public static final Property row4Col3 = newProperty(0, new BNullWidget() , null);
  
  public BWidget getRow4Col4() { return (BWidget)get(row4Col4); }
  public void setRow4Col4(BWidget widget) { set(row4Col4, widget, null); }
  /**
   * Slot for the Fourth row, fourth column widget.
   */
  public static final Property row4Col4 = newProperty(0, new BNullWidget() , null);
  
  /**
   * The pane is split into quarters in each direction. For example, on an 800x600 pane each cell
   * is 200x150 and the top left widget is 400x300 at the origin.
   */
  public void doLayout(BWidget[] kids)
  {
    // The base layout runs first, and its bounds for these twelve cells are then replaced.
    super.doLayout(kids);
    
    double width = getWidth();
    double height = getHeight();
    double partialWidth = width / 4;
    double partialHeight = height / 4;
    
    // The large widget covers rows 1 and 2 and columns 1 and 2, so those rows only hold cells in
    // columns 3 and 4.
    getTopLeft().setBounds(0, 0, 2 * partialWidth, 2 * partialHeight);
    
    getRow1Col3().setBounds(2 * partialWidth, 0 * partialHeight, partialWidth, partialHeight);
    getRow1Col4().setBounds(3 * partialWidth, 0 * partialHeight, partialWidth, partialHeight);
    
    getRow2Col3().setBounds(2 * partialWidth, 1 * partialHeight, partialWidth, partialHeight);
    getRow2Col4().setBounds(3 * partialWidth, 1 * partialHeight, partialWidth, partialHeight);
    
    // Rows 3 and 4 span all four columns.
    getRow3Col1().setBounds(0 * partialWidth, 2 * partialHeight, partialWidth, partialHeight);
    getRow3Col2().setBounds(1 * partialWidth, 2 * partialHeight, partialWidth, partialHeight);
    getRow3Col3().setBounds(2 * partialWidth, 2 * partialHeight, partialWidth, partialHeight);
    getRow3Col4().setBounds(3 * partialWidth, 2 * partialHeight, partialWidth, partialHeight);
    
    getRow4Col1().setBounds(0 * partialWidth, 3 * partialHeight, partialWidth, partialHeight);
    getRow4Col2().setBounds(1 * partialWidth, 3 * partialHeight, partialWidth, partialHeight);
    getRow4Col3().setBounds(2 * partialWidth, 3 * partialHeight, partialWidth, partialHeight);
    getRow4Col4().setBounds(3 * partialWidth, 3 * partialHeight, partialWidth, partialHeight);
  }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////  
  
  public static final Type TYPE = Sys.loadType(BDedicatedMultiStreamGrid_12_plus_1_Pane.class);
}
