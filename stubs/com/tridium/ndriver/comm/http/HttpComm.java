// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.comm.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.security.BUsernameAndPassword;

import com.tridium.ndriver.datatypes.BIpAddress;

/**
 * HTTP/1.0 over a plain socket. The request line goes out as the caller wrote it, so raw
 * characters such as [ ] and \ reach the device unchanged; a status other than 2xx is an error.
 */
public class HttpComm
{
  public NHttpResponse sendRequest(NHttpRequest req) throws Exception
  {
    try (NHttpStream s = openStream(req))
    {
      return new NHttpResponse(s.getInputStream().readAllBytes());
    }
  }

  public NHttpStream openStream(NHttpRequest req) throws Exception
  {
    BIpAddress a = req.getAddress();
    Socket sock = new Socket();
    try
    {
      sock.connect(new InetSocketAddress(a.getHost(), a.getPort()), req.getResponseTimeOut());
      sock.setSoTimeout(req.getResponseTimeOut());
      StringBuilder sb = new StringBuilder();
      sb.append(req.getMethod()).append(' ').append(req.getUri()).append(" HTTP/1.0\r\n");
      sb.append("Host: ").append(a.getHost()).append(':').append(a.getPort()).append("\r\n");
      BUsernameAndPassword c = req.getCredentials();
      if (c != null && !c.getUsername().isEmpty())
      {
        String up = c.getUsername() + ":" + c.getPassword().getValue();
        sb.append("Authorization: Basic ").append(Base64.getEncoder().encodeToString(up.getBytes(StandardCharsets.UTF_8))).append("\r\n");
      }
      sb.append("\r\n");
      OutputStream out = sock.getOutputStream();
      out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
      out.flush();

      InputStream in = new BufferedInputStream(sock.getInputStream());
      String statusLine = readLine(in);
      String[] parts = statusLine.split(" ", 3);
      if (parts.length < 2) throw new IOException("Invalid HTTP response: " + statusLine);
      int status = Integer.parseInt(parts[1]);
      Map<String, String> headers = new LinkedHashMap<>();
      for (String h = readLine(in); !h.isEmpty(); h = readLine(in))
      {
        int colon = h.indexOf(':');
        if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
      }
      if (status / 100 != 2) throw new IOException("HTTP " + statusLine.substring(statusLine.indexOf(' ') + 1));
      return new NHttpStream(sock, in, headers);
    }
    catch (Exception e)
    {
      sock.close();
      throw e;
    }
  }

  private static String readLine(InputStream in) throws IOException
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    for (int c = in.read(); c != '\n'; c = in.read())
    {
      if (c < 0) throw new IOException("Connection closed");
      if (c != '\r') b.write(c);
    }
    return b.toString(StandardCharsets.ISO_8859_1);
  }
}
