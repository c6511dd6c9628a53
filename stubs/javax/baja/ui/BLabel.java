// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.ui;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;

public class BLabel extends BWidget
{
  public BLabel() {}

  public BLabel(BImage image, String text) { this.image = image; this.text = text; }

  public void setFont(BFont font) { this.font = font; }

  private BImage image;
  private String text;
  private BFont font;
}
