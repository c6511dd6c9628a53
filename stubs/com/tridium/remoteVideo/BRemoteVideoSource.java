// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.remoteVideo;

import javax.baja.sys.BComponent;

/** A video source of a remote station; the module knows it only by its class name. */
public class BRemoteVideoSource extends BComponent
{
}
