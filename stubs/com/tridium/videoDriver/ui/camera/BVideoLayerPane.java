// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.ui.camera;

import javax.baja.ui.pane.BPane;

/** Layers stacked on one another, each filling the pane. */
public class BVideoLayerPane extends BPane
{
}
