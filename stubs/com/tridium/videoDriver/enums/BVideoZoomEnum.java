// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoZoomEnum extends BFrozenEnum
{
  public static final BVideoZoomEnum none = new BVideoZoomEnum(0);
  public static final BVideoZoomEnum stop = new BVideoZoomEnum(1);
  public static final BVideoZoomEnum zoomInSlow = new BVideoZoomEnum(2);
  public static final BVideoZoomEnum zoomInMedium = new BVideoZoomEnum(3);
  public static final BVideoZoomEnum zoomInFast = new BVideoZoomEnum(4);
  public static final BVideoZoomEnum zoomOutSlow = new BVideoZoomEnum(5);
  public static final BVideoZoomEnum zoomOutMedium = new BVideoZoomEnum(6);
  public static final BVideoZoomEnum zoomOutFast = new BVideoZoomEnum(7);

  private BVideoZoomEnum(int ordinal) { super(ordinal); }
}
