// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream.decoder;

import java.io.IOException;

import javax.baja.log.Log;
import javax.baja.sys.BRelTime;

import com.tridium.videoDriver.ui.BIVideoPlayer;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.videoDriver.videoStream.WaitForStopDecoding;

/**
 * Base decoder: keeps what init and the stream gave it; a decoded frame goes to the multistream
 * decoder when there is one, else to the player.
 */
public abstract class VideoDecoder implements IVideoDecoder
{
  public static final Log log = Log.getLog("videoDriver.decoder");

  protected void trace(String msg) { log.trace(msg); }

  public void init(BIVideoSource source, BIVideoPlayer player, BRelTime timeout, IVideoSession session)
  {
    this.source = source;
    this.player = player;
    this.session = session;
  }

  public void receiveVideoStream(IVideoStream stream) { this.stream = stream; }

  public void decodeFrame(VidFrame frame) throws Exception
  {
    if (multistream != null) multistream.frameDecoded(frame);
    else if (player != null) player.showFrame(frame);
  }

  public boolean isFinished() { return finished; }

  public void keepAlive() {}

  public void videoStreamTimeout() { finished = true; }

  public void stopDecoding(WaitForStopDecoding wfsd)
  {
    finished = true;
    try { if (stream != null) stream.closeVideoStream(); }
    catch (IOException e) { trace("close: " + e); }
  }

  public IVideoMultistreamDecoder getMultistreamDecoder() { return multistream; }

  public void setMultistreamDecoder(IVideoMultistreamDecoder m) { multistream = m; }

  public BIVideoPlayer getVideoPlayer() { return player; }

  public IVideoSession getVideoSession() { return session; }

  public BIVideoSource getVideoSource() { return source; }

  public IVideoDecoder getVideoDecoder() { return this; }

  protected IVideoStream stream;
  private BIVideoSource source;
  private BIVideoPlayer player;
  private IVideoSession session;
  private IVideoMultistreamDecoder multistream;
  private volatile boolean finished;
}
