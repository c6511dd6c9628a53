// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream;

import java.io.IOException;
import java.io.InputStream;

public interface IVideoStream
{
  InputStream getInputStream();

  BPlaybackParams getPlaybackParams();

  void closeVideoStream() throws IOException;
}
