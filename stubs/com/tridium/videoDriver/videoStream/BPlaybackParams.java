// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream;

import javax.baja.naming.BOrdList;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

import com.tridium.videoDriver.enums.BPlaybackSpeedEnum;
import com.tridium.videoDriver.enums.BPlaybackTypeEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;

/** What a video session asks a source for. */
public class BPlaybackParams extends BStruct
{
  public static final Property playbackType = newProperty(0, BPlaybackTypeEnum.live, null);
  public static final Property playbackSpeed = newProperty(0, BPlaybackSpeedEnum.speed1, null);
  public static final Property frameRate = newProperty(0, BVideoFrameRateEnum.medium, null);
  public static final Property compression = newProperty(0, BVideoCompressionEnum.low, null);
  public static final Property resolution = newProperty(0, BVideoResolutionEnum.hi, null);
  public static final Property timeIndex = newProperty(0, BAbsTime.NULL, null);
  public static final Property videoFacets = newProperty(0, BFacets.NULL, null);
  public static final Property httpRspHeader = newProperty(0, BFacets.NULL, null);
  public static final Property videoSourceOrds = newProperty(0, BOrdList.NULL, null);

  public BPlaybackTypeEnum getPlaybackType() { return (BPlaybackTypeEnum)get(playbackType); }
  public void setPlaybackType(BPlaybackTypeEnum v) { set(playbackType, v, null); }
  public BPlaybackSpeedEnum getPlaybackSpeed() { return (BPlaybackSpeedEnum)get(playbackSpeed); }
  public void setPlaybackSpeed(BPlaybackSpeedEnum v) { set(playbackSpeed, v, null); }
  public BVideoFrameRateEnum getFrameRate() { return (BVideoFrameRateEnum)get(frameRate); }
  public void setFrameRate(BVideoFrameRateEnum v) { set(frameRate, v, null); }
  public BVideoCompressionEnum getCompression() { return (BVideoCompressionEnum)get(compression); }
  public void setCompression(BVideoCompressionEnum v) { set(compression, v, null); }
  public BVideoResolutionEnum getResolution() { return (BVideoResolutionEnum)get(resolution); }
  public void setResolution(BVideoResolutionEnum v) { set(resolution, v, null); }
  public BAbsTime getTimeIndex() { return (BAbsTime)get(timeIndex); }
  public void setTimeIndex(BAbsTime v) { set(timeIndex, v, null); }
  public BFacets getVideoFacets() { return (BFacets)get(videoFacets); }
  public void setVideoFacets(BFacets v) { set(videoFacets, v, null); }
  public BFacets getHttpRspHeader() { return (BFacets)get(httpRspHeader); }
  public void setHttpRspHeader(BFacets v) { set(httpRspHeader, v, null); }
  public BOrdList getVideoSourceOrds() { return (BOrdList)get(videoSourceOrds); }
  public void setVideoSourceOrds(BOrdList v) { set(videoSourceOrds, v, null); }
}
