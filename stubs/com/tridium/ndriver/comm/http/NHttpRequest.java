// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.comm.http;

import javax.baja.security.BUsernameAndPassword;

import com.tridium.ndriver.datatypes.BIpAddress;

public class NHttpRequest
{
  public NHttpRequest(BIpAddress address, String method, String uri)
  {
    this.address = address;
    this.method = method;
    this.uri = uri;
  }

  public void setUsernamePassword(BUsernameAndPassword credentials) { this.credentials = credentials; }

  public void setResponseTimeOut(int millis) { this.timeout = millis; }

  public BIpAddress getAddress() { return address; }

  public String getMethod() { return method; }

  public String getUri() { return uri; }

  public BUsernameAndPassword getCredentials() { return credentials; }

  public int getResponseTimeOut() { return timeout; }

  private final BIpAddress address;
  private final String method;
  private final String uri;
  private BUsernameAndPassword credentials;
  private int timeout = 15000;
}
