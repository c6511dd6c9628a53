// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.comm.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Map;

/** An open response: its headers read, its body still on the socket. */
public class NHttpStream implements AutoCloseable
{
  NHttpStream(Socket socket, InputStream in, Map<String, String> headers)
  {
    this.socket = socket;
    this.in = in;
    this.headers = headers;
  }

  public InputStream getInputStream() { return in; }

  public Map<String, String> getHeaders() { return headers; }

  public void close() throws IOException { socket.close(); }

  private final Socket socket;
  private final InputStream in;
  private final Map<String, String> headers;
}
