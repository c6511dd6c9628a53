// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo.event;

import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.sys.BComplex;
import javax.baja.sys.Type;

import com.tridium.nvideo.camera.BVideoCamera;

/** An event point's proxy: detection is enabled on the device while the point runs. */
public abstract class BVideoEventProxyExt extends BAbstractProxyExt
{
  public abstract Type getDeviceExtType();

  protected abstract void implEnableDetection(boolean enabled) throws Exception;

  public BVideoCamera getVideoCamera()
  {
    BComplex c = getParent();
    while (c != null && !(c instanceof BVideoCamera)) c = c.getParent();
    return (BVideoCamera)c;
  }

  public void started() throws Exception { videoProxyExtStarted(); }

  public void videoProxyExtStarted() {}

  public void enableDetection() { detection(true); }

  public void stopped() throws Exception { detection(false); }

  private void detection(boolean on)
  {
    try { implEnableDetection(on); }
    catch (Exception e) { readFail(e.getMessage()); }
  }
}
