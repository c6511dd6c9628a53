package com.tridium.ndedicatedMicros.display.layouts;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

/**
 * Lays out ten slots on a four-by-four cell grid: eight 1x1 slots form the top two rows, and two
 * 2x2 slots split the bottom half into left and right. Each slot defaults to a BNullWidget.
 */
public class BDedicatedMultiStreamGrid_8_plus_2_Pane extends BPane {

   /*-
   class BDedicatedMultiStreamGrid_8_plus_2_Pane
   {
     properties
     {
       row1Col1:  BWidget = new BNullWidget()
       row1Col2:  BWidget = new BNullWidget()
       row1Col3:  BWidget = new BNullWidget()
       row1Col4:  BWidget = new BNullWidget()
       row2Col1:  BWidget = new BNullWidget()
       row2Col2:  BWidget = new BNullWidget()
       row2Col3:  BWidget = new BNullWidget()
       row2Col4:  BWidget = new BNullWidget()
       bottomLeft:  BWidget = new BNullWidget()
       bottomRight:  BWidget = new BNullWidget()
     }
   }
   -*/


   ////////////////////////////////////////////////////////////////
   // Row1Col1
   ////////////////////////////////////////////////////////////////
   public static final Property row1Col1 = newProperty(0, new BNullWidget(), null);

   ////////////////////////////////////////////////////////////////
   // Row1Col2
   ////////////////////////////////////////////////////////////////
   public static final Property row1Col2 = newProperty(0, new BNullWidget(), null);

   ////////////////////////////////////////////////////////////////
   // Row1Col3
   ////////////////////////////////////////////////////////////////
   public static final Property row1Col3 = newProperty(0, new BNullWidget(), null);

   ////////////////////////////////////////////////////////////////
   // Row1Col4
   ////////////////////////////////////////////////////////////////
   public static final Property row1Col4 = newProperty(0, new BNullWidget(), null);

   ////////////////////////////////////////////////////////////////
   // Row2Col1
   ////////////////////////////////////////////////////////////////
   public static final Property row2Col1 = newProperty(0, new BNullWidget(), null);

   ////////////////////////////////////////////////////////////////
   // Row2Col2
   ////////////////////////////////////////////////////////////////
   public static final Property row2Col2 = newProperty(0, new BNullWidget(), null);

   ////////////////////////////////////////////////////////////////
   // Row2Col3
   ////////////////////////////////////////////////////////////////
   public static final Property row2Col3 = newProperty(0, new BNullWidget(), null);

   ////////////////////////////////////////////////////////////////
   // Row2Col4
   ////////////////////////////////////////////////////////////////
   public static final Property row2Col4 = newProperty(0, new BNullWidget(), null);

   ////////////////////////////////////////////////////////////////
   // BottomLeft
   ////////////////////////////////////////////////////////////////
   public static final Property bottomLeft = newProperty(0, new BNullWidget(), null);

   ////////////////////////////////////////////////////////////////
   // BottomRight
   ////////////////////////////////////////////////////////////////
   public static final Property bottomRight = newProperty(0, new BNullWidget(), null);



   //region Property "row1Col1"

   /**
    * Get the {@code row1Col1} property.
    * @see #row1Col1
    */
   public BWidget getRow1Col1() { return (BWidget)get(row1Col1); }

   /**
    * Set the {@code row1Col1} property.
    * @see #row1Col1
    */
   public void setRow1Col1(BWidget v) { set(row1Col1, v, null); }


   //region Property "row1Col2"
   /**
    * Get the {@code row1Col2} property.
    * @see #row1Col2
    */
   public BWidget getRow1Col2() { return (BWidget)get(row1Col2); }

   /**
    * Set the {@code row1Col2} property.
    * @see #row1Col2
    */
   public void setRow1Col2(BWidget v) { set(row1Col2, v, null); }

   // region Property "row1Col3"

   /**
    * Get the {@code row1Col3} property.
    * @see #row1Col3
    */
   public BWidget getRow1Col3() { return (BWidget)get(row1Col3); }

   /**
    * Set the {@code row1Col3} property.
    * @see #row1Col3
    */
   public void setRow1Col3(BWidget v) { set(row1Col3, v, null); }


   // region Property "row1Col4"

   /**
    * Get the {@code row1Col4} property.
    * @see #row1Col4
    */
   public BWidget getRow1Col4() { return (BWidget)get(row1Col4); }

   /**
    * Set the {@code row1Col4} property.
    * @see #row1Col4
    */
   public void setRow1Col4(BWidget v) { set(row1Col4, v, null); }

   // region Property "row2Col1"

   /**
    * Get the {@code row2Col1} property.
    * @see #row2Col1
    */
   public BWidget getRow2Col1() { return (BWidget)get(row2Col1); }

   /**
    * Set the {@code row2Col1} property.
    * @see #row2Col1
    */
   public void setRow2Col1(BWidget v) { set(row2Col1, v, null); }

   // region Property "row2Col2"

   /**
    * Get the {@code row2Col2} property.
    * @see #row2Col2
    */
   public BWidget getRow2Col2() { return (BWidget)get(row2Col2); }

   /**
    * Set the {@code row2Col2} property.
    * @see #row2Col2
    */
   public void setRow2Col2(BWidget v) { set(row2Col2, v, null); }

   // region Property "row2Col3"

   /**
    * Get the {@code row2Col3} property.
    * @see #row2Col3
    */
   public BWidget getRow2Col3() { return (BWidget)get(row2Col3); }

   /**
    * Set the {@code row2Col3} property.
    * @see #row2Col3
    */
   public void setRow2Col3(BWidget v) { set(row2Col3, v, null); }

   // region Property "row2Col4"

   /**
    * Get the {@code row2Col4} property.
    * @see #row2Col4
    */
   public BWidget getRow2Col4() { return (BWidget)get(row2Col4); }

   /**
    * Set the {@code row2Col4} property.
    * @see #row2Col4
    */
   public void setRow2Col4(BWidget v) { set(row2Col4, v, null); }

   // region Property "bottomLeft"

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

   // region Property "bottomRight"

   /**
    * Get the {@code bottomRight} property.
    * @see #bottomRight
    */
   public BWidget getBottomRight() { return (BWidget)get(bottomRight); }

   /**
    * Set the {@code bottomRight} property.
    * @see #bottomRight
    */
   public void setBottomRight(BWidget v) { set(bottomRight, v, null); }

   //////////////////////////////////////////////////////////////////////////
   // Type
   //////////////////////////////////////////////////////////////////////////

   @Override
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BDedicatedMultiStreamGrid_8_plus_2_Pane.class);

   /**
    * Every bound derives from the current width and height, so resizing the pane and laying it out
    * again rescales all ten slots in proportion.
    */
   @Override

   /**
    * +------------------------------------------------------------+
    * | R1C1 + R1C2 + R1C3 + R1C4                                  |
    * +                                                            |
    * | R2C1 + R2C2 + R2C3 + R2C4                                  |
    * +                                                            |
    * | bottomleft        |          bottomRight                   |
    * +                   |                                        |
    * |                   |                                        |
    * |                   |                                        |
    * |                   |                                        |
    * |                   |                                        |
    * +                                                            |
    * |                   |                                        |
    * |                   |                                        |
    * |                   |                                        |
    * |                   |                                        |
    * +                   |                                        |
    * |                   |                                        |
    * |                   |                                        |
    * +------------------------------------------------------------+
    */
   public void doLayout(BWidget[] widgets)
   {
      // The superclass layout runs before the explicit bounds, so these bounds override whatever
      // it assigned.
      super.doLayout(widgets);

      double w = this.getWidth();
      double h = this.getHeight();

      // width and height a 4 cells
      double cellWidth = w/4;
      // Both axes are cut into quarters without rounding. For example, an 800 by 400 pane gives
      // 200 by 100 cells, so row2Col4 sits at (600, 100) with size 200 by 100, and bottomRight
      // sits at (400, 200) with size 400 by 200. The 1x1 slots cover rows 0 to 1 and the 2x2 slots
      // cover rows 2 to 3, so nothing overlaps.
      double cellHeight = h/4;

      // Row1Col1
      getRow1Col1().setBounds(0, 0, cellWidth, cellHeight);

      // Row1Col2
      getRow1Col2().setBounds(cellWidth, 0, cellWidth, cellHeight);

      // Row1Col3
      getRow1Col3().setBounds(2*cellWidth, 0, cellWidth, cellHeight);

      // Row1Col4
      getRow1Col4().setBounds(3*cellWidth, 0, cellWidth, cellHeight);

      // Row2Col1
      getRow2Col1().setBounds(0, cellHeight, cellWidth, cellHeight);

      // Row2Col2
      getRow2Col2().setBounds(cellWidth, cellHeight, cellWidth, cellHeight);

      // Row2Col3
      getRow2Col3().setBounds(2*cellWidth, cellHeight, cellWidth, cellHeight);

      // Row2Col4
      getRow2Col4().setBounds(3*cellWidth, cellHeight, cellWidth, cellHeight);

      // Big Cell 2x2 (left)
      getBottomLeft().setBounds(0, 2*cellHeight, 2*cellWidth, 2*cellHeight);

      // Big Cell 2x2 (right)
      getBottomRight().setBounds(2*cellWidth, 2*cellHeight, 2*cellWidth, 2*cellHeight);
   }
}
