// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream;

public interface IVideoDestination
{
  void receiveVideoStream(IVideoStream stream);
}
