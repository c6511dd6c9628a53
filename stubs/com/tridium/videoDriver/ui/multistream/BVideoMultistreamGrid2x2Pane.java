// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.ui.multistream;

import javax.baja.sys.Property;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

/** A 2x2 grid of equal cells, row by row. */
public class BVideoMultistreamGrid2x2Pane extends BPane
{
  public static final Property row1Col1 = newProperty(0, new BNullWidget(), null);
  public static final Property row1Col2 = newProperty(0, new BNullWidget(), null);
  public static final Property row2Col1 = newProperty(0, new BNullWidget(), null);
  public static final Property row2Col2 = newProperty(0, new BNullWidget(), null);

  public void doLayout(BWidget[] kids)
  {
    double w = getWidth() / 2, h = getHeight() / 2;
    for (int r = 0; r < 2; r++)
      for (int c = 0; c < 2; c++)
        ((BWidget)get("row" + (r + 1) + "Col" + (c + 1))).setBounds(c * w, r * h, w, h);
  }
}
