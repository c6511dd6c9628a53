// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package org.baja.ffmpeg.enums;

import javax.baja.sys.BFrozenEnum;

public final class BCodecIdEnum extends BFrozenEnum
{
  public static final BCodecIdEnum ffmpeg_CODEC_ID_MPEG4 = new BCodecIdEnum(0);
  public static final BCodecIdEnum ffmpeg_CODEC_ID_H264 = new BCodecIdEnum(1);

  private BCodecIdEnum(int ordinal) { super(ordinal); }
}
