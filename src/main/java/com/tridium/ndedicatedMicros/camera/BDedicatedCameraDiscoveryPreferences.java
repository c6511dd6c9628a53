/*
 * Makes discovery produce camera discovery leaves, which carry the camera id and the rules for
 * matching and updating existing cameras.
 */
package com.tridium.ndedicatedMicros.camera;

import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDedicatedCameraDiscoveryPreferences
  extends BNDiscoveryPreferences
{

  @Override
  public Type getDiscoveryLeafType()
  {
    return BDedicatedCameraDiscoveryLeaf.TYPE;
  }

  ////////////////////////////////////////////////////////////////
// Java Type
////////////////////////////////////////////////////////////////

   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType( BDedicatedCameraDiscoveryPreferences.class );
}
