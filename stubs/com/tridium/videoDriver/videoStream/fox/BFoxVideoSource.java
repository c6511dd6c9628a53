// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream.fox;

import javax.baja.sys.BObject;

public final class BFoxVideoSource
{
  /** The id of the remote workbench session a source is viewed through; 0 for the station itself. */
  public static int getFoxWorkbenchRemoteSessionId(BObject source) { return 0; }
}
