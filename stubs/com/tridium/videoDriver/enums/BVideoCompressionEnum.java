// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoCompressionEnum extends BFrozenEnum
{
  public static final BVideoCompressionEnum low = new BVideoCompressionEnum(0);
  public static final BVideoCompressionEnum medium = new BVideoCompressionEnum(1);
  public static final BVideoCompressionEnum high = new BVideoCompressionEnum(2);

  private BVideoCompressionEnum(int ordinal) { super(ordinal); }
}
