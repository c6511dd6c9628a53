package com.tridium.ndedicatedMicros.dvr;

import com.tridium.nvideo.datatypes.BVideoDeviceId;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDedicatedDvrId is the video device id of a DVR.
 */

/*-
  class BDedicatedDvrId
  {
  }
*/

public class BDedicatedDvrId extends BVideoDeviceId {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
// BEGIN FIELD DECLARATIONS

  public Type getType() { return TYPE; }
  /**
   * Type used for the videoDeviceId slot of a DVR. It adds nothing to BVideoDeviceId but a type of
   * its own.
   */
  public static final Type TYPE = Sys.loadType(BDedicatedDvrId.class);

// END FIELD DECLARATIONS
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
