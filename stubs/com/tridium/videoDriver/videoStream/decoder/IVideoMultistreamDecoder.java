// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream.decoder;

/** Takes the frames of one stream that carries several cameras and hands each to its camera's group. */
public interface IVideoMultistreamDecoder
{
  void frameDecoded(VidFrame frame);
}
