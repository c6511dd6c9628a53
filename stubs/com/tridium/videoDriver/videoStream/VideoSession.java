// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream;

import java.io.EOFException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.sys.BRelTime;

import com.tridium.videoDriver.ui.BIVideoPlayer;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

/**
 * The host's video session: it asks a source for its playback parameters and a decoder (open),
 * then for a stream, and decodes frames until the stream ends (run).
 */
public class VideoSession implements IVideoSession
{
  public int getVideoSessionId() { return id; }

  public IVideoDecoder open(BIVideoSource source, BPlaybackParams params, BIVideoPlayer player)
  {
    source.initPlaybackParams(params, this);
    IVideoDecoder d = source.makeVideoDecoder(params);
    d.init(source, player, BRelTime.makeSeconds(15), this);
    return d;
  }

  /** Streams and decodes; returns the number of frames decoded. */
  public int run(BIVideoSource source, BPlaybackParams params, IVideoDecoder decoder) throws Exception
  {
    source.streamToDestination(params, decoder);
    int n = 0;
    try
    {
      while (!decoder.isFinished())
      {
        VidFrame f = new VidFrame();
        decoder.readFrameData(f);
        decoder.decodeFrame(f);
        n++;
      }
    }
    catch (EOFException end) {}
    finally { decoder.stopDecoding(new WaitForStopDecoding()); }
    return n;
  }

  private static final AtomicInteger IDS = new AtomicInteger();
  private final int id = IDS.incrementAndGet();
}
