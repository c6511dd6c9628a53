// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.ui.display;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.display.BIVideoDisplay;
import com.tridium.videoDriver.ui.BVideoPlayer;
import com.tridium.videoDriver.ui.camera.BVideoLayerPane;

/**
 * The view of a display unit: a layout chooser, the cameras of the display's DVR, and the pane of
 * the chosen layout. Switching the layout shows its pane and has the display's controller switch
 * the unit's screen and map the cameras to its segments. Nothing is drawn.
 */
public abstract class BVideoDisplayView extends BWidget
{
  public static final Property content = newProperty(0, new BNullWidget(), null);
  public static final Lexicon LEX = Lexicon.make(BVideoDisplayView.class);

  protected abstract BWbFieldEditor getLayoutChooserFE();

  public abstract BPane getDefaultLayoutPane();

  public abstract void doSwitchVideoLayout();

  public BWidget getContent() { return (BWidget)get(content); }

  public BWbFieldEditor getLayoutChooser() { return videoLayoutChooserFE; }

  public void loadValue(BObject value, Context cx)
  {
    try { doLoadValue(value, cx); } catch (Exception e) { throw new BajaRuntimeException(e); }
  }

  /** Takes the display, loads the chooser with its layout, finds its DVR's cameras, shows the default pane. */
  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
    display = (BIVideoDisplay)value;
    videoLayoutChooserFE = getLayoutChooserFE();
    BValue ms = ((BComplex)value).get("videoDisplayMultistream");
    videoLayoutChooserFE.loadValue(ms instanceof BComplex ? ((BComplex)ms).get("layout") : null, cx);
    List<BOrd> ords = new ArrayList<>();
    cameras(((BComplex)display.getDisplayDeviceExt()).getParent(), ords);
    while (ords.size() < 16) ords.add(BOrd.NULL);
    multistreamViewerCameraOrds = ords.toArray(new BOrd[0]);
    set(content, getDefaultLayoutPane(), null);
  }

  private static void cameras(BComplex c, List<BOrd> ords)
  {
    if (c instanceof BIVideoCamera) { ords.add(BOrd.make("slot:" + c.getSlotPath().getBody())); return; }
    if (c instanceof BComponent) for (BComponent k : ((BComponent)c).getChildComponents()) cameras(k, ords);
  }

  /** Puts a player for each camera in its slot, shows the pane, and has the unit follow. */
  protected void switchVideoLayout(BPane pane, BOrd[] ords, Property[] slots) throws Exception
  {
    for (int i = 0; i < slots.length; i++)
    {
      BVideoLayerPane layer = new BVideoLayerPane();
      layer.add("player", new BVideoPlayer());
      layer.add("camera", new BNullWidget());
      pane.set(slots[i], layer, null);
    }
    set(content, pane, null);
    BIVideoDisplayLayout layout = (BIVideoDisplayLayout)videoLayoutChooserFE.saveValue();
    display.getDisplayController().switchDisplayToLayout(layout);
    display.getDisplayController().mapCamerasToLayout(Arrays.copyOf(ords, ords.length), layout);
  }

  protected BWbFieldEditor videoLayoutChooserFE;
  protected BOrd[] multistreamViewerCameraOrds;
  private BIVideoDisplay display;
}
