// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoIrisEnum extends BFrozenEnum
{
  public static final BVideoIrisEnum none = new BVideoIrisEnum(0);
  public static final BVideoIrisEnum stop = new BVideoIrisEnum(1);
  public static final BVideoIrisEnum openSlow = new BVideoIrisEnum(2);
  public static final BVideoIrisEnum openMedium = new BVideoIrisEnum(3);
  public static final BVideoIrisEnum openFast = new BVideoIrisEnum(4);
  public static final BVideoIrisEnum closeSlow = new BVideoIrisEnum(5);
  public static final BVideoIrisEnum closeMedium = new BVideoIrisEnum(6);
  public static final BVideoIrisEnum closeFast = new BVideoIrisEnum(7);

  private BVideoIrisEnum(int ordinal) { super(ordinal); }
}
