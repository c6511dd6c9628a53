// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.ui.display;

import javax.baja.sys.BComponent;

/** A display's multistream settings. */
public class BVideoDisplayMultistream extends BComponent
{
}
