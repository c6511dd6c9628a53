/*
 * A frozen enum of 16 DVR channels, ch1 through ch16. Channel n has ordinal n - 1, so ch1 is 0 and
 * ch16 is 15. Both make methods look the channel up through the range of DEFAULT, which is ch1,
 * and the private constructor means these 16 constants are the only instances.
 */
package com.tridium.ndedicatedMicros.dvr;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDedicatedDvrChannelEnum enumerates the channels of a DVR.
 */

/*-
 class BDedicatedDvrChannelEnum
 {
   range
   {
     ch1
     ch2
     ch3
     ch4
     ch5
     ch6
     ch7
     ch8
     ch9
     ch10
     ch11
     ch12
     ch13
     ch14
     ch15
     ch16
   }
 }
 */

public final class BDedicatedDvrChannelEnum extends BFrozenEnum {

    // Definitions for camera numbers
    public static final int CH_1 = 0;
    /**
     * Ordinals are zero-based, so each CH_n constant is one less than its channel number.
     */
    public static final int CH_2 = 1;
    public static final int CH_3 = 2;
    public static final int CH_4 = 3;
    public static final int CH_5 = 4;
    public static final int CH_6 = 5;
    public static final int CH_7 = 6;
    public static final int CH_8 = 7;
    public static final int CH_9 = 8;
    public static final int CH_10 = 9;
    public static final int CH_11 = 10;
    public static final int CH_12 = 11;
    public static final int CH_13 = 12;
    public static final int CH_14 = 13;
    public static final int CH_15 = 14;
    public static final int CH_16 = 15;

    /**
     * Each constant is built from its CH_n ordinal, for example ch1 from 0.
     */
    public static final BDedicatedDvrChannelEnum ch1 = new BDedicatedDvrChannelEnum(CH_1);

    public static final BDedicatedDvrChannelEnum ch2 = new BDedicatedDvrChannelEnum(CH_2);

    public static final BDedicatedDvrChannelEnum ch3 = new BDedicatedDvrChannelEnum(CH_3);

    public static final BDedicatedDvrChannelEnum ch4 = new BDedicatedDvrChannelEnum(CH_4);

    public static final BDedicatedDvrChannelEnum ch5 = new BDedicatedDvrChannelEnum(CH_5);

    public static final BDedicatedDvrChannelEnum ch6 = new BDedicatedDvrChannelEnum(CH_6);

    public static final BDedicatedDvrChannelEnum ch7 = new BDedicatedDvrChannelEnum(CH_7);

    public static final BDedicatedDvrChannelEnum ch8 = new BDedicatedDvrChannelEnum(CH_8);

    public static final BDedicatedDvrChannelEnum ch9 = new BDedicatedDvrChannelEnum(CH_9);

    public static final BDedicatedDvrChannelEnum ch10 = new BDedicatedDvrChannelEnum(CH_10);

    public static final BDedicatedDvrChannelEnum ch11 = new BDedicatedDvrChannelEnum(CH_11);

    public static final BDedicatedDvrChannelEnum ch12 = new BDedicatedDvrChannelEnum(CH_12);
    public static final BDedicatedDvrChannelEnum ch13 = new BDedicatedDvrChannelEnum(CH_13);
    public static final BDedicatedDvrChannelEnum ch14 = new BDedicatedDvrChannelEnum(CH_14);


    public static final BDedicatedDvrChannelEnum ch15 = new BDedicatedDvrChannelEnum(CH_15);

    public static final BDedicatedDvrChannelEnum ch16 = new BDedicatedDvrChannelEnum(CH_16);

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
// BEGIN FIELD DECLARATIONS

  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDedicatedDvrChannelEnum.class);

  /**
   * ch1 is the default, and its range is used for every lookup.
   */
  public static final BDedicatedDvrChannelEnum   DEFAULT = ch1;

    public static final BDedicatedDvrChannelEnum make(int ordinal)
  {
    // Looks the ordinal up in the enum range; for example, make(15) gives ch16.
    return (BDedicatedDvrChannelEnum)DEFAULT.getRange().get(ordinal, false);
  }

  /**
   * Looks the tag up in the same range; for example, make("ch3") gives ch3, whose ordinal is 2.
   */
  public static final BDedicatedDvrChannelEnum make(String tag) { return (BDedicatedDvrChannelEnum) DEFAULT.getRange().get(tag); }
  // END FIELD DECLARATIONS

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/

    // Private constructor
    private BDedicatedDvrChannelEnum(int ordinal) {
        // Being private, the constructor lets no channel exist beyond the 16 constants.
        super(ordinal);
    }
}
