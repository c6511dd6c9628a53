// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.nre.util;

import java.io.ByteArrayOutputStream;

/** Bytes written at the end and read from the front, big-endian unless set otherwise. */
public class ByteBuffer
{
  public void write(int b) { out.write(b); }

  public void write(byte[] b, int off, int len) { out.write(b, off, len); }

  public int readByte() { return getBytes()[pos++]; }

  public int readInt()
  {
    byte[] b = getBytes();
    int r = 0;
    for (int i = 0; i < 4; i++)
    {
      int v = b[pos + (bigEndian ? i : 3 - i)] & 0xff;
      r = (r << 8) | v;
    }
    pos += 4;
    return r;
  }

  public void setBigEndian(boolean bigEndian) { this.bigEndian = bigEndian; }

  public void reset() { out.reset(); pos = 0; }

  public int getLength() { return out.size(); }

  public byte[] getBytes() { return out.toByteArray(); }

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private int pos;
  private boolean bigEndian = true;
}
