// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.ui.pane;

import javax.baja.sys.Property;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

/** The center child fills the pane. */
public class BEdgePane extends BPane
{
  /**
   * This stub holds only the center child; the framework's edge pane also lays out children along
   * its edges.
   */
  public static final Property center = newProperty(0, new BNullWidget(), null);

  public BWidget getCenter() { return (BWidget)get(center); }

  public void setCenter(BWidget v) { set(center, v, null); }
}
