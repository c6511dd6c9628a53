// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.comm;

import java.io.OutputStream;

import com.tridium.ndriver.datatypes.BIpAddress;

/** A message for a device: where it goes, and its bytes. */
public abstract class NMessage
{
  public void setAddress(BIpAddress address) { this.address = address; }

  public BIpAddress getAddress() { return address; }

  public void setResponseTimeOut(int millis) { this.responseTimeOut = millis; }

  /** Writes the message; true when a response is expected. */
  public abstract boolean toOutputStream(OutputStream out) throws Exception;

  private BIpAddress address;
  private int responseTimeOut;
}
