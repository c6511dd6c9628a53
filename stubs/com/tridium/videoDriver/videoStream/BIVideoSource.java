// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream;

import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

/** Something a video session can stream from. */
public interface BIVideoSource
{
  void initPlaybackParams(BPlaybackParams params, IVideoSession session);

  IVideoDecoder makeVideoDecoder(BPlaybackParams params);

  void streamToDestination(BPlaybackParams params, IVideoDestination dest);
}
