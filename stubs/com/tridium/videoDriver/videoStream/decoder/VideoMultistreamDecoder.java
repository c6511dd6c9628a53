// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream.decoder;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrdList;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;

import com.tridium.videoDriver.ui.BIVideoPlayer;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.videoDriver.videoStream.WaitForStopDecoding;

/**
 * Decodes one stream that carries several cameras: the sources named by the ords (resolved from
 * the server) are put in camera groups, the stream is read by a decoder made by the first source,
 * and each decoded frame goes to the player of the group the subclass picks for it.
 */
public abstract class VideoMultistreamDecoder implements IVideoDecoder, IVideoMultistreamDecoder
{
  public VideoMultistreamDecoder(BOrdList videoSourceOrds, BIVideoSource server)
  {
    for (int i = 0; i < videoSourceOrds.size(); i++)
    {
      BIVideoSource s = (BIVideoSource)videoSourceOrds.get(i).get((BObject)server);
      CameraGroup g = null;
      for (CameraGroup k : groups) if (videoSourceBelongsInGroup(k, s)) g = k;
      if (g == null) groups.add(g = new CameraGroup());
      g.sources.add(s);
    }
  }

  protected boolean videoSourceBelongsInGroup(CameraGroup group, BIVideoSource source) { return group.getVideoSourceObject(0) == source; }

  protected abstract CameraGroup getCameraGroupForFrameData(ByteBuffer frameData, IVideoDecoder decoder);

  public CameraGroup[] getCameraGroups() { return groups.toArray(new CameraGroup[0]); }

  public void frameDecoded(VidFrame frame)
  {
    CameraGroup g = getCameraGroupForFrameData(frame.rawData, decoder);
    if (g != null && g.player != null) g.player.showFrame(frame);
  }

  public void init(BIVideoSource source, BIVideoPlayer player, BRelTime timeout, IVideoSession session)
  {
    this.timeout = timeout;
    this.session = session;
  }

  public void receiveVideoStream(IVideoStream stream)
  {
    BIVideoSource first = (BIVideoSource)groups.get(0).getVideoSourceObject(0);
    decoder = first.makeVideoDecoder(stream.getPlaybackParams());
    decoder.init(first, null, timeout, session);
    decoder.receiveVideoStream(stream);
    decoder.setMultistreamDecoder(this);
  }

  public void readFrameData(VidFrame frame) throws Exception { decoder.readFrameData(frame); }

  public void decodeFrame(VidFrame frame) throws Exception { decoder.decodeFrame(frame); }

  public boolean isFinished() { return decoder != null && decoder.isFinished(); }

  public void keepAlive() {}

  public void stopDecoding(WaitForStopDecoding wfsd) { if (decoder != null) decoder.stopDecoding(wfsd); }

  public void videoStreamTimeout() { if (decoder != null) decoder.videoStreamTimeout(); }

  public IVideoMultistreamDecoder getMultistreamDecoder() { return this; }

  public void setMultistreamDecoder(IVideoMultistreamDecoder m) {}

  public BIVideoPlayer getVideoPlayer() { return null; }

  public IVideoSession getVideoSession() { return session; }

  public BIVideoSource getVideoSource() { return null; }

  public IVideoDecoder getVideoDecoder() { return decoder; }

  /** The sources of one camera, and the player its frames go to. */
  public static class CameraGroup
  {
    public Object getVideoSourceObject(int i) { return sources.get(i); }

    public void setVideoPlayer(BIVideoPlayer p) { player = p; }

    final List<BIVideoSource> sources = new ArrayList<>();
    BIVideoPlayer player;
  }

  private final List<CameraGroup> groups = new ArrayList<>();
  private IVideoDecoder decoder;
  private BRelTime timeout;
  private IVideoSession session;
}
