package com.tridium.ndedicatedMicros.display;

import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayLayoutTypesEnum;
import com.tridium.videoDriver.ui.display.BVideoDisplayMultistream;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Dedicated Micros multistream extension
 */
public class BDedicatedVideoDisplayMultistream
    extends BVideoDisplayMultistream
{


/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
// This code is auto generated. Please do not modify

  ////////////////////////////////////////////////////////////////
  // Property "layout"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>layout</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplayMultistream#getLayout
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplayMultistream#setLayout
   */
  public static final Property layout = newProperty(0, BDedicatedDisplayLayoutTypesEnum.quad, null);
  
  /**
   * Get the <code>layout</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplayMultistream#layout
   */
  public BFrozenEnum getLayout() { return (BFrozenEnum)get(layout); }
  
  /**
   * Set the <code>layout</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplayMultistream#layout
   */
  public void setLayout(BFrozenEnum v) { set(layout, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** The Type object for this class. */
  public static final Type TYPE = Sys.loadType(BDedicatedVideoDisplayMultistream.class);
  
  /** {@inheritDoc} */
  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
