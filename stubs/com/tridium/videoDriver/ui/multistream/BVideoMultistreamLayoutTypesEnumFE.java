// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.ui.multistream;

import javax.baja.gx.BImage;
import javax.baja.ui.BListDropDown;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/** Chooses a multistream layout from a drop-down of the layouts' icons. */
public abstract class BVideoMultistreamLayoutTypesEnumFE extends BWbFieldEditor
{
  protected BVideoMultistreamLayoutTypesEnumFE()
  {
    listDropDown.setItems(getLayoutIcons());
  }

  protected abstract BImage[] getLayoutIcons();

  public BListDropDown getListDropDown() { return listDropDown; }

  protected final BListDropDown listDropDown = new BListDropDown();
}
