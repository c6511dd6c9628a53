// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.comm;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/** Sends each message as one UDP datagram from its own socket. */
public class NComm
{
  public NComm(int port) throws Exception { socket = new DatagramSocket(port); }

  public void sendMessage(NMessage msg) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    msg.toOutputStream(out);
    byte[] b = out.toByteArray();
    InetSocketAddress to = new InetSocketAddress(msg.getAddress().getHost(), msg.getAddress().getPort());
    socket.send(new DatagramPacket(b, b.length, to));
  }

  private final DatagramSocket socket;
}
