// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

import com.tridium.ndriver.comm.http.HttpComm;

/** HTTP settings of a network: this station's own HTTP address, and the comm its devices share. */
public class BHttpCommConfig extends BStruct
{
  public static final Property address = newProperty(0, new BIpAddress("", 80), null);

  public BIpAddress getAddress() { return (BIpAddress)get(address); }

  public synchronized Object comm() { return comm == null ? comm = new HttpComm() : comm; }

  private HttpComm comm;
}
