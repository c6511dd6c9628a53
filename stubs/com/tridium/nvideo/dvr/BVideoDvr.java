// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo.dvr;

import javax.baja.sys.Property;
import javax.baja.sys.Type;

import com.tridium.ndriver.datatypes.BAddress;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.nvideo.BVideoDevice;
import com.tridium.nvideo.datatypes.BVideoDeviceId;
import com.tridium.nvideo.display.BVideoDisplayDeviceExt;
import com.tridium.videoDriver.videoStream.BIVideoSource;

/** A DVR: the video server of the cameras under it. */
public abstract class BVideoDvr extends BVideoDevice implements BIVideoSource
{
  public static final Property address = newProperty(0, new BIpAddress(), null);
  public static final Property videoDeviceId = newProperty(0, new BVideoDeviceId(), null);
  public static final Property displays = newProperty(0, new BVideoDisplayDeviceExt(), null);

  public BAddress getAddress() { return (BAddress)get(address); }

  public BVideoDeviceId getVideoDeviceId() { return (BVideoDeviceId)get(videoDeviceId); }

  public BVideoDisplayDeviceExt getDisplays() { return (BVideoDisplayDeviceExt)get(displays); }

  public boolean supportsMultistream() { return false; }

  public abstract Type getVideoCameraType();

  public abstract Type getVideoDisplayType();
}
