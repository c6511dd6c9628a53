// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.datatypes;

import javax.baja.sys.Property;

/** A host and port. */
public class BIpAddress extends BAddress
{
  public static final Property host = newProperty(0, "", null);
  public static final Property port = newProperty(0, 0, null);

  public BIpAddress() {}

  public BIpAddress(String h, int p) { setHost(h); setPort(p); }

  public String getHost() { return getString(host); }

  public void setHost(String v) { setString(host, v, null); }

  public int getPort() { return getInt(port); }

  public void setPort(int v) { setInt(port, v, null); }

  /** A host is named and the port is in 1-65535. */
  public boolean isValid() { return !getHost().trim().isEmpty() && getPort() > 0 && getPort() < 65536; }

  public Object getAddress() { return getHost() + ":" + getPort(); }

  public String toString() { return getHost() + ":" + getPort(); }
}
