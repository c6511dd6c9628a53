// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

/** A widget with bounds; nothing is drawn. */
public class BWidget extends BComponent
{
  public void setBounds(double x, double y, double w, double h) { this.x = x; this.y = y; this.w = w; this.h = h; }

  public double getX() { return x; }
  public double getY() { return y; }
  public double getWidth() { return w; }
  public double getHeight() { return h; }

  public BWidget[] getChildWidgets()
  {
    List<BWidget> r = new ArrayList<>();
    for (Property p : getPropertiesArray()) if (get(p) instanceof BWidget) r.add((BWidget)get(p));
    return r.toArray(new BWidget[0]);
  }

  /** Lays out this widget's children and theirs. */
  public void relayout()
  {
    doLayout(getChildWidgets());
    for (BWidget k : getChildWidgets()) k.relayout();
  }

  /** Sets the children's bounds; a plain widget gives each child its own full size. */
  public void doLayout(BWidget[] kids) { for (BWidget k : kids) k.setBounds(0, 0, w, h); }

  private double x, y, w, h;
}
