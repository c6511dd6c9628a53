// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.comm.http;

import java.util.Map;

public class NHttpResponse
{
  NHttpResponse(int status, Map<String, String> headers, byte[] data)
  {
    this.status = status;
    this.headers = headers;
    this.data = data;
  }

  public int getStatusCode() { return status; }

  public Map<String, String> getHeaders() { return headers; }

  public byte[] getData() { return data; }

  private final int status;
  private final Map<String, String> headers;
  private final byte[] data;
}
