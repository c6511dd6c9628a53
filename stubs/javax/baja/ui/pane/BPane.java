// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

/** A widget made to hold others. */
public class BPane extends BWidget
{
}
