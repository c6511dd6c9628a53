package com.tridium.ndedicatedMicros.datatypes;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Parameters for storing a preset: its number and a description.
 */
public class BDedicatedStorePresetParams
    extends BStruct
{


/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
// This code is auto generated. Please do not modify

  ////////////////////////////////////////////////////////////////
  // Property "preset"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>preset</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedStorePresetParams#getPreset
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedStorePresetParams#setPreset
   */
  public static final Property preset = newProperty(0, 1,
    BFacets.make("min", BInteger.make(1), "max", BInteger.make(30)));
  
  /**
   * Get the <code>preset</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedStorePresetParams#preset
   */
  public int getPreset() { return getInt(preset); }
  
  /**
   * Set the <code>preset</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedStorePresetParams#preset
   */
  public void setPreset(int v) { setInt(preset, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "description"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>description</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedStorePresetParams#getDescription
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedStorePresetParams#setDescription
   */
  public static final Property description = newProperty(0, "", null);
  
  /**
   * Get the <code>description</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedStorePresetParams#description
   */
  public String getDescription() { return getString(description); }
  
  /**
   * Set the <code>description</code> property.
   * @see com.tridium.ndedicatedMicros.datatypes.BDedicatedStorePresetParams#description
   */
  public void setDescription(String v) { setString(description, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** The Type object for this class. */
  public static final Type TYPE = Sys.loadType(BDedicatedStorePresetParams.class);
  
  /** {@inheritDoc} */
  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
