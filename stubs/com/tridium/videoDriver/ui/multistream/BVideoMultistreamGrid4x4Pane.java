// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.ui.multistream;

import javax.baja.sys.Property;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

/** A 4x4 grid of equal cells, row by row. */
public class BVideoMultistreamGrid4x4Pane extends BPane
{
  public static final Property row1Col1 = newProperty(0, new BNullWidget(), null);
  public static final Property row1Col2 = newProperty(0, new BNullWidget(), null);
  public static final Property row1Col3 = newProperty(0, new BNullWidget(), null);
  public static final Property row1Col4 = newProperty(0, new BNullWidget(), null);
  public static final Property row2Col1 = newProperty(0, new BNullWidget(), null);
  public static final Property row2Col2 = newProperty(0, new BNullWidget(), null);
  public static final Property row2Col3 = newProperty(0, new BNullWidget(), null);
  public static final Property row2Col4 = newProperty(0, new BNullWidget(), null);
  public static final Property row3Col1 = newProperty(0, new BNullWidget(), null);
  public static final Property row3Col2 = newProperty(0, new BNullWidget(), null);
  public static final Property row3Col3 = newProperty(0, new BNullWidget(), null);
  public static final Property row3Col4 = newProperty(0, new BNullWidget(), null);
  public static final Property row4Col1 = newProperty(0, new BNullWidget(), null);
  public static final Property row4Col2 = newProperty(0, new BNullWidget(), null);
  public static final Property row4Col3 = newProperty(0, new BNullWidget(), null);
  public static final Property row4Col4 = newProperty(0, new BNullWidget(), null);

  public void doLayout(BWidget[] kids)
  {
    double w = getWidth() / 4, h = getHeight() / 4;
    for (int r = 0; r < 4; r++)
      for (int c = 0; c < 4; c++)
        ((BWidget)get("row" + (r + 1) + "Col" + (c + 1))).setBounds(c * w, r * h, w, h);
  }
}
