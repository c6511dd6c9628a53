// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo.camera;

import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;

import com.tridium.nvideo.BVideoDevice;
import com.tridium.nvideo.BVideoNetwork;
import com.tridium.nvideo.datatypes.BVideoDeviceId;
import com.tridium.nvideo.dvr.BVideoDvr;
import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.videoStream.BIVideoSource;

/** A camera under a DVR; its start runs videoCameraStarted. */
public abstract class BVideoCamera extends BVideoDevice implements BIVideoCamera, BIVideoSource
{
  public static final Property videoDeviceId = newProperty(0, new BVideoDeviceId(), null);
  public static final Property ptzSupport = newProperty(0, false, null);

  public BVideoDeviceId getVideoDeviceId() { return (BVideoDeviceId)get(videoDeviceId); }

  public void setVideoDeviceId(BVideoDeviceId v) { set(videoDeviceId, v, null); }

  public boolean getPtzSupport() { return getBoolean(ptzSupport); }

  public void setPtzSupport(boolean v) { setBoolean(ptzSupport, v, null); }

  public String getCameraDescription() { return getVideoDeviceId().getDescription(); }

  public BVideoDvr getDvr()
  {
    BComplex c = getParent();
    while (c != null && !(c instanceof BVideoDvr)) c = c.getParent();
    return (BVideoDvr)c;
  }

  public BVideoNetwork vnetwork() { return getNetwork(); }

  public void started() throws Exception { videoCameraStarted(); }

  public void videoCameraStarted() throws Exception {}

  public BObject asObject() { return this; }
}
