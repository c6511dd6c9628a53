// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.comm.http;

public class NHttpResponse
{
  NHttpResponse(byte[] data) { this.data = data; }

  public byte[] getData() { return data; }

  private final byte[] data;
}
