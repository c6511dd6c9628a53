// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream.decoder;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BAbsTime;

/** One frame: its bytes as read, its time, and its pixels once decoded (null when not decoded here). */
public class VidFrame
{
  public BAbsTime timeIndex;
  public ByteBuffer rawData;
  public java.awt.image.BufferedImage image;
}
