// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.ui;

import com.tridium.videoDriver.videoStream.decoder.VidFrame;

/** Where decoded frames go. */
public interface BIVideoPlayer
{
  void showFrame(VidFrame frame);
}
