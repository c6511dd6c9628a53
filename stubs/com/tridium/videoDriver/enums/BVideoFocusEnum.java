// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoFocusEnum extends BFrozenEnum
{
  public static final BVideoFocusEnum none = new BVideoFocusEnum(0);
  public static final BVideoFocusEnum stop = new BVideoFocusEnum(1);
  public static final BVideoFocusEnum nearSlow = new BVideoFocusEnum(2);
  public static final BVideoFocusEnum nearMedium = new BVideoFocusEnum(3);
  public static final BVideoFocusEnum nearFast = new BVideoFocusEnum(4);
  public static final BVideoFocusEnum farSlow = new BVideoFocusEnum(5);
  public static final BVideoFocusEnum farMedium = new BVideoFocusEnum(6);
  public static final BVideoFocusEnum farFast = new BVideoFocusEnum(7);

  private BVideoFocusEnum(int ordinal) { super(ordinal); }
}
