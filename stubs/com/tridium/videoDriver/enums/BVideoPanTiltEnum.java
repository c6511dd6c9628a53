// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

public final class BVideoPanTiltEnum extends BFrozenEnum
{
  public static final BVideoPanTiltEnum stop = new BVideoPanTiltEnum(0);
  public static final BVideoPanTiltEnum rightSlow = new BVideoPanTiltEnum(1);
  public static final BVideoPanTiltEnum rightMedium = new BVideoPanTiltEnum(2);
  public static final BVideoPanTiltEnum rightFast = new BVideoPanTiltEnum(3);
  public static final BVideoPanTiltEnum upRightSlow = new BVideoPanTiltEnum(4);
  public static final BVideoPanTiltEnum upRightMedium = new BVideoPanTiltEnum(5);
  public static final BVideoPanTiltEnum upRightFast = new BVideoPanTiltEnum(6);
  public static final BVideoPanTiltEnum upSlow = new BVideoPanTiltEnum(7);
  public static final BVideoPanTiltEnum upMedium = new BVideoPanTiltEnum(8);
  public static final BVideoPanTiltEnum upFast = new BVideoPanTiltEnum(9);
  public static final BVideoPanTiltEnum upLeftSlow = new BVideoPanTiltEnum(10);
  public static final BVideoPanTiltEnum upLeftMedium = new BVideoPanTiltEnum(11);
  public static final BVideoPanTiltEnum upLeftFast = new BVideoPanTiltEnum(12);
  public static final BVideoPanTiltEnum leftSlow = new BVideoPanTiltEnum(13);
  public static final BVideoPanTiltEnum leftMedium = new BVideoPanTiltEnum(14);
  public static final BVideoPanTiltEnum leftFast = new BVideoPanTiltEnum(15);
  public static final BVideoPanTiltEnum downLeftSlow = new BVideoPanTiltEnum(16);
  public static final BVideoPanTiltEnum downLeftMedium = new BVideoPanTiltEnum(17);
  public static final BVideoPanTiltEnum downLeftFast = new BVideoPanTiltEnum(18);
  public static final BVideoPanTiltEnum downSlow = new BVideoPanTiltEnum(19);
  public static final BVideoPanTiltEnum downMedium = new BVideoPanTiltEnum(20);
  public static final BVideoPanTiltEnum downFast = new BVideoPanTiltEnum(21);
  public static final BVideoPanTiltEnum downRightSlow = new BVideoPanTiltEnum(22);
  public static final BVideoPanTiltEnum downRightMedium = new BVideoPanTiltEnum(23);
  public static final BVideoPanTiltEnum downRightFast = new BVideoPanTiltEnum(24);

  private BVideoPanTiltEnum(int ordinal) { super(ordinal); }
}
