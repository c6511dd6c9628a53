// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package org.baja.ffmpeg.videoDriver;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.baja.log.Log;
import javax.baja.nre.util.ByteBuffer;

import org.baja.ffmpeg.enums.BCodecIdEnum;

import com.tridium.videoDriver.videoStream.decoder.VideoDecoder;

/**
 * Decoder of compressed video. Turning a frame into pixels is a renderer's work: this stand-in
 * opens no codec library and passes each frame on as read, with the codec chosen.
 */
public abstract class FfmpegVideoDecoder extends VideoDecoder
{
  protected FfmpegVideoDecoder(BCodecIdEnum codec) { decoderCodecToUse = codec; }

  /** Opens the decoder for decoderCodecToUse. */
  protected void initDecoder() { openedCodec = decoderCodecToUse; }

  public BCodecIdEnum getOpenedCodec() { return openedCodec; }

  /**
   * Reads exactly len bytes, in pieces of at most buf's size; each piece is left in buf and, when
   * out is given, appended to it.
   */
  protected void readBytesFromInputStream(Log log, InputStream in, byte[] buf, int len, ByteBuffer out) throws IOException
  {
    for (int left = len; left > 0;)
    {
      int n = in.readNBytes(buf, 0, Math.min(left, buf.length));
      if (n <= 0) throw new EOFException();
      if (out != null) out.write(buf, 0, n);
      left -= n;
    }
    if (log.isTraceOn()) log.trace("read " + len + " bytes");
  }

  protected BCodecIdEnum decoderCodecToUse;
  private BCodecIdEnum openedCodec;
}
