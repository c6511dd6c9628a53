// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.ui.BWidget;

import com.tridium.videoDriver.videoStream.decoder.VidFrame;

/** Shows frames; this stand-in keeps those it was given. */
public class BVideoPlayer extends BWidget implements BIVideoPlayer
{
  public void showFrame(VidFrame frame) { frames.add(frame); }

  public List<VidFrame> getFrames() { return frames; }

  private final List<VidFrame> frames = new CopyOnWriteArrayList<>();
}
