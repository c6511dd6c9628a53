// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoFrameRateEnum extends BFrozenEnum
{
  public static final BVideoFrameRateEnum low = new BVideoFrameRateEnum(0);
  public static final BVideoFrameRateEnum medium = new BVideoFrameRateEnum(1);
  public static final BVideoFrameRateEnum high = new BVideoFrameRateEnum(2);

  private BVideoFrameRateEnum(int ordinal) { super(ordinal); }
}
