// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo;

import javax.baja.license.Feature;
import javax.baja.log.Log;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

import com.tridium.ndriver.datatypes.BNWorker;

/**
 * A video network. At start it checks its licence feature and goes to fault on a refusal; its
 * camera-limit answer (fw 501) is the refusal message, or null when licensed.
 */
public abstract class BVideoNetwork extends BComponent
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public static final Property faultCause = newProperty(0, "", null);
  public static final Property async = newProperty(0, new BNWorker(), null);
  public static final Action ping = newAction(0, null);

  public BStatus getStatus() { return (BStatus)get(status); }

  public String getFaultCause() { return getString(faultCause); }

  public BNWorker getAsync() { return (BNWorker)get(async); }

  public Feature getLicenseFeature() { return Sys.getLicenseManager().getFeature("video", getType().getModule().getModuleName()); }

  public void started() throws Exception
  {
    String refusal = licenseRefusal();
    if (refusal != null) configFatal(refusal);
  }

  public void configFatal(String cause)
  {
    set(faultCause, BString.make(cause), null);
    set(status, BStatus.make(getStatus().getBits() | BStatus.FAULT), null);
  }

  public Object fw(int x, Object a, Object b, Object c, Object d)
  {
    if (x == 501) { String r = licenseRefusal(); return r == null ? null : "Camera limit (" + a + "): " + r; }
    return super.fw(x, a, b, c, d);
  }

  private String licenseRefusal()
  {
    try { getLicenseFeature().check(); return null; }
    catch (Exception e) { return e.getMessage(); }
  }

  /** Pings every device under this network. */
  public void doPing()
  {
    ping(this);
  }

  private static void ping(BComponent c)
  {
    for (BComponent k : c.getChildComponents())
    {
      if (k instanceof BVideoDevice) k.invoke(BVideoDevice.ping, null, null);
      ping(k);
    }
  }

  public Log log() { return Log.getLog(getType().getModule().getModuleName()); }
}
