// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

import com.tridium.ndriver.comm.NComm;

/** UDP settings of a network: the local port (0: the system picks one) and the comm bound to it. */
public class BUdpCommConfig extends BStruct
{
  public static final Property port = newProperty(0, 0, null);

  public int getPort() { return getInt(port); }

  public synchronized Object comm() throws Exception { return comm == null ? comm = new NComm(getPort()) : comm; }

  private NComm comm;
}
