package com.tridium.ndedicatedMicros.display.layouts;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

/**
 * Two overlapping slots: bigOne fills the whole pane and littleOne covers its top-left quarter.
 * Both default to BNullWidget.
 */
public class BDedicatedMultiStreamGrid_PinPTopLeft_Pane extends BPane {

  /*-
  class BDedicatedMultiStreamGrid_PinPTopLeft_Pane
  {
    properties
    {
      bigOne:  BWidget = new BNullWidget()
      littleOne:  BWidget = new BNullWidget()
    }
  }
  -*/


  // BigOne occupies whole view
////////////////////////////////////////////////////////////////
// BigOne
////////////////////////////////////////////////////////////////
  public static final Property bigOne = newProperty(0, new BNullWidget(), null);

//////////////////////////////////////////////////////////////////////////
// Accessors
//////////////////////////////////////////////////////////////////////////

  // region bigOne getter
  /**
   * Get the <code>bigOne</code> property.
   */
  public BWidget getBigOne() { return (BWidget)get(bigOne); }
  // endregion bigOne getter


  /**
   * Set the <code>bigOne</code> property.
   */
  public void setBigOne(BWidget v) { set(bigOne, v, null); }


  /**
   * This is declared after bigOne, so in declaration order it comes after the full-size slot.
   */
  public static final Property littleOne = newProperty(0, new BNullWidget(), null);

  // littleOne occupies upper left when present
  //region littleOne getter
/**
 * Get the <code>littleOne</code> property.
 */
  public BWidget getLittleOne() { return (BWidget)get(littleOne); }
  //endregion littleOne getter


  //region littleOne setter
  /**
   * Set the <code>littleOne</code> property.
   */
  public void setLittleOne(BWidget v) { set(littleOne, v, null); }
  //endregion littleOne setter

  //////////////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////////////

@Override
public Type getType() { return TYPE; }

public static final Type TYPE = Sys.loadType(BDedicatedMultiStreamGrid_PinPTopLeft_Pane.class);

/**
 * littleOne lies entirely inside bigOne, so which one shows on top depends on how the pane orders
 * its children, not on these bounds.
 */
@Override
public void doLayout( BWidget[] widgets ) {
  super.doLayout( widgets );

  // For example, a 640 by 480 pane gives bigOne 640 by 480 and littleOne 320 by 240 at the origin.
  double w = getWidth();
  double h = getHeight();

  // BigOne occupies whole pane
  getBigOne().setBounds( 0, 0, w,h );

  // littleOne occupies upper left when present
  getLittleOne().setBounds(0, 0, w/2, h/2);

}

}
