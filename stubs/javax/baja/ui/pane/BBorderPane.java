// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.ui.pane;

import javax.baja.gx.BInsets;
import javax.baja.sys.Property;
import javax.baja.ui.BBorder;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

/** Its content, inside a border. */
public class BBorderPane extends BPane
{
  public static final Property content = newProperty(0, new BNullWidget(), null);

  public BBorderPane() {}

  /**
   * This stub drops the border and insets; the framework's border pane keeps both.
   */
  public BBorderPane(BWidget c, BBorder border, BInsets insets) { set(content, c, null); }

  public BWidget getContent() { return (BWidget)get(content); }
}
