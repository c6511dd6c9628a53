// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BPlaybackSpeedEnum extends BFrozenEnum
{
  public static final BPlaybackSpeedEnum speed1 = new BPlaybackSpeedEnum(0);
  public static final BPlaybackSpeedEnum speed2 = new BPlaybackSpeedEnum(1);
  public static final BPlaybackSpeedEnum speed3 = new BPlaybackSpeedEnum(2);
  public static final BPlaybackSpeedEnum speed4 = new BPlaybackSpeedEnum(3);
  public static final BPlaybackSpeedEnum speed5 = new BPlaybackSpeedEnum(4);

  private BPlaybackSpeedEnum(int ordinal) { super(ordinal); }
}
