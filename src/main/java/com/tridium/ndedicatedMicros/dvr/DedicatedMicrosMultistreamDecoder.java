/*
 * Routes decoded frames in a multistream video decoder to the camera group they belong to, keyed
 * by the camera id stored in each video source's device id. A group's id is taken from its first
 * video source, and a source joins a group only when its own id equals that one. Frames are
 * matched by asking the decoder which camera number its most recent frame came from, then looking
 * that number up in a map built from the camera groups on the first lookup.
 */
package com.tridium.ndedicatedMicros.dvr;

import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndedicatedMicros.camera.DedicatedMicrosVideoDecoder;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VideoMultistreamDecoder;

import javax.baja.naming.BOrdList;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.nre.util.IntHashMap;
import javax.baja.sys.BObject;

public class DedicatedMicrosMultistreamDecoder extends VideoMultistreamDecoder
{

  /**
   * Casts twice, so a source that is not a BDedicatedCamera, or whose device id is not a
   * BDedicatedCameraDeviceId, fails with ClassCastException.
   */
  protected int getDmCameraId(BIVideoSource videoSource)
  {
    BDedicatedCameraDeviceId videoDeviceId = (BDedicatedCameraDeviceId) ((BDedicatedCamera) videoSource).getVideoDeviceId();
    return videoDeviceId.getCameraId();
  }

  protected int getDmCameraNbrFromCameraGroup(CameraGroup cameraGroup)
  {
    // First element in the CameraGroup[] contains the cameraId that we desire:

    BIVideoSource videoSource = (BIVideoSource) cameraGroup.getVideoSourceObject(0);
    return getDmCameraId(videoSource);
  }

  protected boolean videoSourceBelongsInGroup(CameraGroup cameraGroup, BIVideoSource videoSource)
  {
    int dmCameraNbrFromCameraGroup = getDmCameraNbrFromCameraGroup(cameraGroup);
    if (!(videoSource instanceof BObject))
    {
      throw new IllegalStateException("The videoSource must extend from BObject. Video source class = " + videoSource.getClass().getName());
    }

    // Example: a group whose first source has camera id 3 accepts a source with id 3 and rejects
    // one with id 4.
    int dmCameraId = getDmCameraId(videoSource);
    boolean myCameraInMyGroup = false;
    if (dmCameraNbrFromCameraGroup == dmCameraId)
    {
      myCameraInMyGroup = true;
    }
    return myCameraInMyGroup;
  }

  ////////////////////////////////////////////////////////////////
  // For more efficient mapping frame data (from decoder) back to appropriate decoder (CameraGroup()...)
  ////////////////////////////////////////////////////////////////
  IntHashMap groupHash;

  /*-$$ Method $$
   * private final void initFields()
   * Method: initFields
   * Initialize the member variables.
   * $$Method$$-*/
  private final void initFields()
  {
    // Null marks the lookup map as not yet built, and getCameraGroupForDmCameraId fills it on its
    // first call.
    groupHash = null;
  }

  protected CameraGroup getCameraGroupForDmCameraId(int dmCameraId)
  {
    if (groupHash == null)
    {
      // Built once, on first lookup
      groupHash = new IntHashMap();
      // The map holds the groups present at this first call, because it is filled only while it is
      // null.
      CameraGroup[] cameraGroups = getCameraGroups();
      for (int i = 0; i < cameraGroups.length; i++)
      {
        int dmCameraNbr = getDmCameraNbrFromCameraGroup(cameraGroups[i]);
        groupHash.put(dmCameraNbr, cameraGroups[i]);
      }
    }
    return (CameraGroup) groupHash.get(dmCameraId);
  }

  protected CameraGroup getCameraGroupForFrameData(ByteBuffer frameData, IVideoDecoder decoder)
  {
    DedicatedMicrosVideoDecoder dmDecoder = (DedicatedMicrosVideoDecoder) decoder;
    // The camera number comes from the decoder's most recent frame rather than from frameData, so
    // the decoder must have just decoded this frame.
    int dmCameraId = dmDecoder.getCameraNbrForMostRecentFrame();

    return getCameraGroupForDmCameraId(dmCameraId);
  }
  ////////////////////////////////////////////////////////////////
  // Construction
  ////////////////////////////////////////////////////////////////

  public DedicatedMicrosMultistreamDecoder(BOrdList videoDeviceIds, BDedicatedDvr dvr)
  {
    super(videoDeviceIds, dvr);
    // Leaves the lookup map unset until the first group lookup.
    initFields();
  }

}
