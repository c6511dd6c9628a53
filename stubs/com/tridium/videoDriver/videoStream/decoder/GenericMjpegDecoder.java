// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream.decoder;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PushbackInputStream;

import javax.baja.nre.util.ByteBuffer;
import javax.imageio.ImageIO;

import com.tridium.videoDriver.videoStream.IVideoStream;

/**
 * Reads one JPEG at a time from the stream (skipping anything between images, such as multipart
 * MIME boundaries), passing each comment segment to processJpegComment, and decodes its pixels
 * with javax.imageio.
 */
public class GenericMjpegDecoder extends VideoDecoder
{
  public boolean isMultiPartMime() { return true; }

  protected void processJpegComment(VidFrame vidFrame, byte[] buf, int off, int len) {}

  public void receiveVideoStream(IVideoStream s)
  {
    super.receiveVideoStream(s);
    in = new PushbackInputStream(s.getInputStream(), 2);
  }

  public void readFrameData(VidFrame frame) throws Exception
  {
    ByteBuffer out = new ByteBuffer();
    for (int prev = 0, c = next(); !(prev == 0xFF && c == 0xD8); prev = c, c = next()) {}
    out.write(0xFF);
    out.write(0xD8);
    for (int m = 0; m != 0xD9;)
    {
      if (next() != 0xFF) throw new IOException("Invalid JPEG marker");
      do m = next(); while (m == 0xFF);
      out.write(0xFF);
      out.write(m);
      if (m == 0xD9 || (m >= 0xD0 && m <= 0xD7) || m == 0x01) continue;
      int len = (next() << 8) | next();
      byte[] seg = in.readNBytes(len - 2);
      if (seg.length != len - 2) throw new EOFException();
      out.write(len >> 8);
      out.write(len & 0xFF);
      out.write(seg, 0, seg.length);
      if (m == 0xFE) processJpegComment(frame, seg, 0, seg.length);
      if (m == 0xDA) scan(out);
    }
    frame.rawData = out;
  }

  /** Copies entropy-coded data up to the next marker, which is left unread. */
  private void scan(ByteBuffer out) throws IOException
  {
    while (true)
    {
      int c = next();
      if (c != 0xFF) { out.write(c); continue; }
      int d = next();
      if (d != 0 && (d < 0xD0 || d > 0xD7)) { in.unread(d); in.unread(c); return; }
      out.write(c);
      out.write(d);
    }
  }

  private int next() throws IOException
  {
    int c = in.read();
    if (c < 0) throw new EOFException();
    return c;
  }

  public void decodeFrame(VidFrame frame) throws Exception
  {
    byte[] b = frame.rawData.getBytes();
    frame.image = ImageIO.read(new ByteArrayInputStream(b));
    super.decodeFrame(frame);
  }

  private PushbackInputStream in;
}
