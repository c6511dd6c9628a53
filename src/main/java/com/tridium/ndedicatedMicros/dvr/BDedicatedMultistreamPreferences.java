package com.tridium.ndedicatedMicros.dvr;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.camera.BVideoSourcePreferences;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

/**
 * Preferences for a multistream camera source, holding three integer frame rates for the low,
 * medium and high streams.
 */
public class BDedicatedMultistreamPreferences extends  BVideoSourcePreferences
{
/**
 * Shared facets for all three rates: unit fps and a range of 1 to 30, so editors offer only values
 * in that range.
 */
private static BFacets frameRateFacets = BFacets.make(
  "units",
  BUnit.make("fps", BDimension.NULL),
  "min",
  BInteger.make(1),
  "max",
  BInteger.make(30));

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
// Property "loFrameRate"

/**
 * Slot for the {@code loFrameRate} property.
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#getLoFrameRate
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#setLoFrameRate
 */
public static final Property loFrameRate = newProperty(0, 4, SfUtil.incl("ed.un", frameRateFacets));

/**
 * Get the {@code loFrameRate} property.
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#loFrameRate
 */
public int getLoFrameRate() { return getInt(loFrameRate); }

/**
 * Set the {@code loFrameRate} property.
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#loFrameRate
 */
public void setLoFrameRate(int v) { setInt(loFrameRate, v, null); }

//@formatter:on

// Property "medFrameRate"

/**
 * Slot for the {@code medFrameRate} property.
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#getMedFrameRate
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#setMedFrameRate
 */
//@formatter:off
public static final Property medFrameRate = newProperty(0, 15, SfUtil.incl("ed.un", frameRateFacets));

/**
 * Get the {@code medFrameRate} property.
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#medFrameRate
 */
public int getMedFrameRate() { return getInt(medFrameRate); }

/**
 * Set the {@code medFrameRate} property.
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#medFrameRate
 */
public void setMedFrameRate(int v) { setInt(medFrameRate, v, null); }
//@formatter:on

// Property "hiFrameRate"

/**
 * Slot for the {@code hiFrameRate} property.
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#getHiFrameRate
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#setHiFrameRate
 */
//@formatter:off
public static final Property hiFrameRate = newProperty(0, 30, SfUtil.incl("ed.un", frameRateFacets));

/**
 * Get the {@code hiFrameRate} property.
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#hiFrameRate
 */
public int getHiFrameRate() { return getInt(hiFrameRate); }

/**
 * Set the {@code hiFrameRate} property.
 * @see com.tridium.ndedicatedMicros.dvr.BDedicatedMultistreamPreferences#hiFrameRate
 */
public void setHiFrameRate(int v) { setInt(hiFrameRate, v, null); }
//@formatter:on

//@formatter:off
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
/**
 * Type registration must stay in sync with the class name, because Sys.loadType binds this class
 * to its Baja type.
 */
public static final Type TYPE = Sys.loadType(BDedicatedMultistreamPreferences.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
