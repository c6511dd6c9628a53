// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoResolutionEnum extends BFrozenEnum
{
  public static final BVideoResolutionEnum lo = new BVideoResolutionEnum(0);
  public static final BVideoResolutionEnum med = new BVideoResolutionEnum(1);
  public static final BVideoResolutionEnum hi = new BVideoResolutionEnum(2);

  private BVideoResolutionEnum(int ordinal) { super(ordinal); }
}
