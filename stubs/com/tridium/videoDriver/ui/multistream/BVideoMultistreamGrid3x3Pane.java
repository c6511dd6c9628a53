// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.ui.multistream;

import javax.baja.sys.Property;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

/** A 3x3 grid of equal cells, row by row. */
public class BVideoMultistreamGrid3x3Pane extends BPane
{
  public static final Property row1Col1 = newProperty(0, new BNullWidget(), null);
  public static final Property row1Col2 = newProperty(0, new BNullWidget(), null);
  public static final Property row1Col3 = newProperty(0, new BNullWidget(), null);
  public static final Property row2Col1 = newProperty(0, new BNullWidget(), null);
  public static final Property row2Col2 = newProperty(0, new BNullWidget(), null);
  public static final Property row2Col3 = newProperty(0, new BNullWidget(), null);
  public static final Property row3Col1 = newProperty(0, new BNullWidget(), null);
  public static final Property row3Col2 = newProperty(0, new BNullWidget(), null);
  public static final Property row3Col3 = newProperty(0, new BNullWidget(), null);

  public void doLayout(BWidget[] kids)
  {
    double w = getWidth() / 3, h = getHeight() / 3;
    for (int r = 0; r < 3; r++)
      for (int c = 0; c < 3; c++)
        ((BWidget)get("row" + (r + 1) + "Col" + (c + 1))).setBounds(c * w, r * h, w, h);
  }
}
