// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo;

import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

/** A device of a video network: its status, its ping, and the network's async worker. */
public abstract class BVideoDevice extends BComponent
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public static final Property faultCause = newProperty(0, "", null);
  public static final Property lastFailCause = newProperty(0, "", null);
  public static final Action ping = newAction(0, null);

  public abstract void doPing() throws Exception;

  public abstract Type getNetworkType();

  public BStatus getStatus() { return (BStatus)get(status); }

  public boolean isDown() { return getStatus().isDown(); }

  public String getFaultCause() { return getString(faultCause); }

  public String getLastFailCause() { return getString(lastFailCause); }

  public void pingOk() { setBits(getStatus().getBits() & ~BStatus.DOWN); }

  public void pingFail(String cause)
  {
    set(lastFailCause, BString.make(String.valueOf(cause)), null);
    setBits(getStatus().getBits() | BStatus.DOWN);
  }

  public void configFatal(String cause)
  {
    set(faultCause, BString.make(cause), null);
    setBits(getStatus().getBits() | BStatus.FAULT);
  }

  private void setBits(int bits) { if (bits != getStatus().getBits()) set(status, BStatus.make(bits), null); }

  public BVideoNetwork getNetwork()
  {
    BComplex c = getParent();
    while (c != null && !(c instanceof BVideoNetwork)) c = c.getParent();
    return (BVideoNetwork)c;
  }

  public void postAsync(Runnable r) { getNetwork().getAsync().post(r); }
}
