// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BPlaybackTypeEnum extends BFrozenEnum
{
  public static final BPlaybackTypeEnum live = new BPlaybackTypeEnum(0);
  public static final BPlaybackTypeEnum play = new BPlaybackTypeEnum(1);
  public static final BPlaybackTypeEnum fastFwd = new BPlaybackTypeEnum(2);
  public static final BPlaybackTypeEnum slowFwd = new BPlaybackTypeEnum(3);
  public static final BPlaybackTypeEnum fastRew = new BPlaybackTypeEnum(4);
  public static final BPlaybackTypeEnum slowRew = new BPlaybackTypeEnum(5);
  public static final BPlaybackTypeEnum pause = new BPlaybackTypeEnum(6);

  private BPlaybackTypeEnum(int ordinal) { super(ordinal); }
}
