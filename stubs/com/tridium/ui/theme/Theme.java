// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ui.theme;

import javax.baja.gx.BFont;

public final class Theme
{
  public static Label label() { return LABEL; }

  public static final class Label
  {
    public BFont getLargeBoldFont() { return BFont.make("bold 16pt"); }
  }

  private static final Label LABEL = new Label();
}
