/*
 * Identifies a video device by an integer camera id on top of the inherited description, with
 * facets limiting the id to 0 to 99.
 */
package com.tridium.ndedicatedMicros.camera;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.datatypes.BVideoDeviceId;

import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDedicatedCameraDeviceId
  extends BVideoDeviceId
{

  /**
   * The discovery leaf compares this id to decide whether a camera already exists.
   */
  public int getCameraId() { return getInt(cameraId); }
  public void setCameraId(int v) { setInt(cameraId, v, null); }

  @Override
  public String toString( Context cx )
  {
    // Example: camera id 5 with description Lobby gives "5: Lobby".
    return getCameraId() + ": " + getDescription();
  }


// Camera Id
public static final Property  cameraId = newProperty(0, 0, SfUtil.incl("ed", BFacets.makeInt(0, 99)));

  ////////////////////////////////////////////////////////////////
// Java Type
////////////////////////////////////////////////////////////////

   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType( BDedicatedCameraDeviceId.class );
}
