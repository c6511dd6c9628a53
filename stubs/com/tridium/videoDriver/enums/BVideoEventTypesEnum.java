// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoEventTypesEnum extends BFrozenEnum
{
  public static final BVideoEventTypesEnum nullEvent = new BVideoEventTypesEnum(0);
  public static final BVideoEventTypesEnum motionStarted = new BVideoEventTypesEnum(1);
  public static final BVideoEventTypesEnum motionStopped = new BVideoEventTypesEnum(2);
  public static final BVideoEventTypesEnum fault = new BVideoEventTypesEnum(3);

  private BVideoEventTypesEnum(int ordinal) { super(ordinal); }
}
