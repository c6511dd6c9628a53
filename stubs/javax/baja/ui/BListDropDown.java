// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.ui;

/** A drop-down list of items, one selected. */
public class BListDropDown extends BWidget
{
  public void setItems(Object[] items) { this.items = items.clone(); }

  public int getSelectedIndex() { return selected; }

  public void setSelectedIndex(int i) { selected = i; }

  private Object[] items = new Object[0];
  private int selected;
}
