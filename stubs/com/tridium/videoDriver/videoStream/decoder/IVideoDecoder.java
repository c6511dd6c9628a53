// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream.decoder;

import javax.baja.sys.BRelTime;

import com.tridium.videoDriver.ui.BIVideoPlayer;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.WaitForStopDecoding;

/** Reads frames from a stream and decodes them for a player. */
public interface IVideoDecoder extends IVideoDestination
{
  void init(BIVideoSource source, BIVideoPlayer player, BRelTime stopDecodingTimeout, IVideoSession session);
  void readFrameData(VidFrame frame) throws Exception;
  void decodeFrame(VidFrame frame) throws Exception;
  boolean isFinished();
  void keepAlive();
  void stopDecoding(WaitForStopDecoding wfsd);
  void videoStreamTimeout();
  IVideoMultistreamDecoder getMultistreamDecoder();
  void setMultistreamDecoder(IVideoMultistreamDecoder multistreamDecoder);
  BIVideoPlayer getVideoPlayer();
  IVideoSession getVideoSession();
  BIVideoSource getVideoSource();
  IVideoDecoder getVideoDecoder();
}
