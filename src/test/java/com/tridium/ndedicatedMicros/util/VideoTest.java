/*
 * Streams video from a DvrStandIn through the module's decoders and checks request URIs, frame
 * counts and each frame's camera number and time. Some tests call DmVideoStreamUtil directly to
 * check the URI built for each playback type, speed, compression and frame rate. Others feed byte
 * arrays to DedicatedMicrosVideoDecoder to check how it picks a codec and how it rejects bad
 * headers.
 */
package com.tridium.ndedicatedMicros.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;

import org.baja.ffmpeg.enums.BCodecIdEnum;

import com.tridium.ndedicatedMicros.BDedicatedMicrosNetwork;
import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.DedicatedMicrosFfmpegMpeg4Decoder;
import com.tridium.ndedicatedMicros.camera.DedicatedMicrosVideoDecoder;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.videoDriver.enums.BPlaybackSpeedEnum;
import com.tridium.videoDriver.enums.BPlaybackTypeEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.VideoSession;
import com.tridium.videoDriver.videoStream.VideoStream;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;
import com.tridium.videoDriver.videoStream.decoder.VideoMultistreamDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.DvrStandIn;
import station.Station;

/** J13-J15: streaming and decoding video from the DVR stand-in, and the rules they rest on. */
public class VideoTest
{
  DvrStandIn dvrStandIn;
  BDedicatedDvr dvr;
  BDedicatedCamera lobby, yard;

  @Before
  public void setUp() throws Exception
  {
    dvrStandIn = new DvrStandIn("admin", "secret").start(0, 0);
    dvrStandIn.setCameras("Lobby", "Gate", "Yard");
    // The second camera is marked failed before the cameras are added. Station.cameras then yields
    // Lobby and Yard at indexes 0 and 1, which the tests see as camera numbers 1 and 3.
    dvrStandIn.setFailed(2, true);
    BDedicatedMicrosNetwork net = Station.build("127.0.0.1", dvrStandIn.getHttpPort(), dvrStandIn.getUdpPort(), "admin", "secret");
    dvr = (BDedicatedDvr)net.get("dvr");
    Station.addCameras(dvr);
    lobby = Station.cameras(dvr)[0];
    yard = Station.cameras(dvr)[1];
  }

  @After
  public void tearDown() throws Exception { dvrStandIn.stop(); }

  static BPlaybackParams params(BPlaybackTypeEnum type, int speed, BVideoCompressionEnum compression)
  {
    BPlaybackParams p = new BPlaybackParams();
    p.setPlaybackType(type);
    // speed is an ordinal into the BPlaybackSpeedEnum range, as 1 and 2 are used below, not a
    // multiplier.
    p.setPlaybackSpeed((BPlaybackSpeedEnum)BPlaybackSpeedEnum.speed1.getRange().get(speed, false));
    p.setCompression(compression);
    return p;
  }

  /** Streams through a video session; answers "camera number @ seconds.millis" for each frame reaching a player. */
  List<String> play(com.tridium.videoDriver.videoStream.BIVideoSource source, BPlaybackParams p) throws Exception
  {
    List<String> shown = new ArrayList<>();
    VideoSession session = new VideoSession();
    // The array holds the decoder so that the player lambdas, created before open returns, can
    // read it once frames arrive.
    IVideoDecoder[] d = new IVideoDecoder[1];
    d[0] = session.open(source, p, f -> shown.add(frame((DedicatedMicrosVideoDecoder)d[0], f, "")));
    // For a multistream decoder each camera group gets its own player, which prefixes each frame
    // with the group's first camera name, e.g. "Lobby: 1 @ ...".
    if (d[0] instanceof VideoMultistreamDecoder)
      for (VideoMultistreamDecoder.CameraGroup g : ((VideoMultistreamDecoder)d[0]).getCameraGroups())
      {
        String group = ((BDedicatedCamera)g.getVideoSourceObject(0)).getName() + ": ";
        // The camera number comes from the multistream decoder's inner decoder, cast to
        // DedicatedMicrosVideoDecoder.
        g.setVideoPlayer(f -> shown.add(frame((DedicatedMicrosVideoDecoder)d[0].getVideoDecoder(), f, group)));
      }
    int n = session.run(source, p, d[0]);
    // run's frame count must equal the frames shown, so every decoded frame reached exactly one
    // player.
    assertEquals(n, shown.size());
    return shown;
  }

  static String frame(DedicatedMicrosVideoDecoder d, VidFrame f, String group)
  {
    // Millis divided by 1000.0 give seconds with a fraction. Large values print in
    // Double.toString's exponent form, which Double.parseDouble in the tests still reads.
    return group + d.getCameraNbrForMostRecentFrame() + " @ " + f.timeIndex.getMillis() / 1000.0;
  }

  String lastRequest() { List<String> r = dvrStandIn.getRequests(); return r.get(r.size() - 1); }

  @Test
  public void j13j14LiveJpegFromACamera() throws Exception
  {
    long t = dvrStandIn.getClock();
    List<String> frames = play(lobby, params(BPlaybackTypeEnum.live, 0, BVideoCompressionEnum.low));
    assertEquals("/display_pic.cgi?cam=1&pps=15&res=hi&format=jfif", lastRequest());
    assertEquals(DvrStandIn.FRAMES, frames.size());
    // substring(4) skips "1 @ ", which assumes a one-digit camera number and no group prefix.
    double first = Double.parseDouble(frames.get(0).substring(4));
    // t is the DvrStandIn clock read before streaming; the first frame's time must lie between
    // 0.04 and 1.04 after it.
    assertTrue(frames.get(0), frames.get(0).startsWith("1 @ ") && first >= t + 0.04 && first <= t + 1.04);
  }

  @Test
  public void j13j14PlaybackOfMpeg4AfterLiveSendsThePauseFirst() throws Exception
  {
    // A live MPEG-4 stream of Yard runs first, so the playback that follows starts after live.
    play(yard, params(BPlaybackTypeEnum.live, 0, BVideoCompressionEnum.high));
    BPlaybackParams p = params(BPlaybackTypeEnum.slowRew, 1, BVideoCompressionEnum.high);
    // 1000000000000 ms goes out as time=1000000000, i.e. in seconds.
    p.setTimeIndex(BAbsTime.make(1000000000000L));
    List<String> frames = play(yard, p);
    List<String> r = dvrStandIn.getRequests();
    // The second-to-last request is STOP at the requested time, sent before RWND; slowRew at speed
    // ordinal 1 becomes ffmult=-3.
    assertEquals("/replay_pic.cgi?cam=3&control=STOP&time=1000000000", r.get(r.size() - 2));
    assertEquals("/replay_pic.cgi?cam=3&control=RWND&ffmult=-3&res=hi&format=mp4&txmode=binary", lastRequest());
    assertEquals(DvrStandIn.FRAMES, frames.size());
    assertTrue(frames.get(0), frames.get(0).startsWith("3 @ "));
  }

  @Test
  public void j15EachMultistreamFrameReachesItsCamerasGroup() throws Exception
  {
    BPlaybackParams p = params(BPlaybackTypeEnum.live, 0, BVideoCompressionEnum.low);
    // The ords list Yard before Lobby, yet each frame must still land in its own camera's group.
    p.setVideoSourceOrds(BOrdList.make(new BOrd[] { BOrd.make("slot:/dvr/cameras/Yard"), BOrd.make("slot:/dvr/cameras/Lobby") }));
    List<String> frames = play(dvr, p);
    // seq=5 is the stream mask: camera 1 sets bit 0 (1) and camera 3 sets bit 2 (4). Lobby alone
    // gives seq=1 in a later test.
    assertTrue(lastRequest(), lastRequest().startsWith("/display_pic.cgi?seq=5&id="));
    assertEquals(2 * DvrStandIn.FRAMES, frames.size());
    for (String f : frames) assertTrue(f, f.startsWith("Lobby: 1 @") || f.startsWith("Yard: 3 @"));
  }

  @Test
  public void uriForEachPlaybackTypeAndSpeed()
  {
    BPlaybackParams p = params(BPlaybackTypeEnum.play, 0, BVideoCompressionEnum.low);
    // Playing with no time index still uses replay_pic.cgi with control=PLAY and no time.
    assertEquals("/replay_pic.cgi?cam=1&control=PLAY&res=hi&format=jfif", DmVideoStreamUtil.makeUri(lobby, 1, p));
    p.setTimeIndex(BAbsTime.make(5000));
    p.setVideoFacets(BFacets.make("dmId", BInteger.make(9)));
    // A dmId facet adds id=9 right after cam, and a 5000 ms time index becomes time=5.
    assertEquals("/replay_pic.cgi?cam=1&id=9&control=PLAY&time=5&res=hi&format=jfif", DmVideoStreamUtil.makeUri(lobby, 1, p));
    p.setPlaybackType(BPlaybackTypeEnum.pause);
    assertEquals("/replay_pic.cgi?cam=1&id=9&control=STOP&time=5&res=hi&format=jfif", DmVideoStreamUtil.makeUri(lobby, 1, p));
    p.setTimeIndex(BAbsTime.NULL);
    // Pause with BAbsTime.NULL falls back to a live display_pic.cgi request, here carrying
    // fields=1, which the live request in the first test does not.
    assertEquals("/display_pic.cgi?cam=1&id=9&pps=15&fields=1&res=hi&format=jfif", DmVideoStreamUtil.makeUri(lobby, 1, p));
    // At speed ordinal 2 the ffmult is 16 for both fast types and -4 for both slow types; only the
    // control word gives the direction.
    String[] expected = { "FFWD&ffmult=16", "FFWD&ffmult=-4", "RWND&ffmult=16", "RWND&ffmult=-4" };
    BPlaybackTypeEnum[] types = { BPlaybackTypeEnum.fastFwd, BPlaybackTypeEnum.slowFwd, BPlaybackTypeEnum.fastRew, BPlaybackTypeEnum.slowRew };
    for (int i = 0; i < types.length; i++)
      assertEquals("/replay_pic.cgi?cam=3&control=" + expected[i] + "&res=hi&format=jfif", DmVideoStreamUtil.makeUri(yard, 3, params(types[i], 2, BVideoCompressionEnum.low)));
  }

  @Test
  public void frameRateFromTheCamerasOrTheDvrsRatesAndNoneForHighCompression()
  {
    // For high, the camera's hi rate 25 becomes pps=25.
    lobby.setHiFrameRate(25);
    dvr.getDmMultistreamVideoSourcePreferences().setLoFrameRate(2);
    BPlaybackParams p = params(BPlaybackTypeEnum.live, 0, BVideoCompressionEnum.medium);
    p.setFrameRate(BVideoFrameRateEnum.high);
    assertTrue(DmVideoStreamUtil.makeUri(lobby, 1, p).contains("&pps=25&"));
    p.setFrameRate(BVideoFrameRateEnum.low);
    // Low gives pps=4 although only the DVR's lo rate (2) is set, so the single-camera URI does
    // not read that preference; only the multistream URI below does.
    assertTrue(DmVideoStreamUtil.makeUri(lobby, 1, p).contains("&pps=4&"));
    p.setVideoSourceOrds(BOrdList.make(new BOrd[] { BOrd.make("slot:/dvr/cameras/Lobby") }));
    // Camera -1 with a source ord list gives a multistream URI, with seq=1 for Lobby alone.
    assertEquals("/display_pic.cgi?seq=1&pps=2&res=hi&format=jfif", DmVideoStreamUtil.makeUri(dvr, -1, p));
    p.setCompression(BVideoCompressionEnum.high);
    // High compression drops pps entirely and asks for binary MP4.
    assertEquals("/display_pic.cgi?seq=1&res=hi&format=mp4&txmode=binary", DmVideoStreamUtil.makeUri(dvr, -1, p));
  }

  @Test(expected = IllegalStateException.class)
  public void zeroMultistreamMaskIsRefused()
  {
    // Default params name no cameras, giving mask 0, which the method refuses.
    DmVideoStreamUtil.getMultistreamStreamMask(dvr, new BPlaybackParams());
  }

  static DedicatedMicrosVideoDecoder decoder(String contentType, byte[] data)
  {
    BPlaybackParams p = new BPlaybackParams();
    // The decoder picks its codec from the Content-Type facet, stored under CONTENT_TYPE_KEY as
    // the response header would supply it.
    p.setHttpRspHeader(BFacets.make(DedicatedMicrosVideoDecoder.CONTENT_TYPE_KEY, contentType));
    DedicatedMicrosVideoDecoder d = new DedicatedMicrosVideoDecoder();
    d.init(null, null, null, null);
    d.receiveVideoStream(new VideoStream(p, new ByteArrayInputStream(data)));
    return d;
  }

  @Test
  public void decoderChosenByCompressionAndRefusedForAnUnknownOne() throws Exception
  {
    VidFrame f = new VidFrame();
    DedicatedMicrosVideoDecoder jpeg = decoder("image/jpeg", DvrStandIn.jpeg(7, 1234567890123L));
    jpeg.readFrameData(f);
    jpeg.decodeFrame(f);
    assertEquals(7, jpeg.getCameraNbrForMostRecentFrame());
    assertEquals(1234567890123L, f.timeIndex.getMillis());
    assertEquals(32, f.image.getWidth());

    byte[] h264 = DvrStandIn.mpeg4Block(5, 1234567890123L, 0, new byte[] { 1, 2, 3 });
    // With the block's first byte changed to 10, the decoder opens ffmpeg's H264 codec even though
    // the content type names MPEG4.
    h264[0] = 10;
    DedicatedMicrosVideoDecoder mp4 = decoder("video/mp4; compression=MPEG4", h264);
    mp4.readFrameData(f);
    assertEquals(5, mp4.getCameraNbrForMostRecentFrame());
    assertEquals(1234567890123L, f.timeIndex.getMillis());
    // rawData holds just the three payload bytes passed to mpeg4Block.
    assertEquals(3, f.rawData.getLength());
    assertSame(BCodecIdEnum.ffmpeg_CODEC_ID_H264, ((DedicatedMicrosFfmpegMpeg4Decoder)mp4.getVideoDecoder()).getOpenedCodec());

    // The name after "compression=" chooses the decoder, and an unknown one fails when the stream
    // is received, before any read.
    try { decoder("video/x; compression=H263", new byte[0]); fail(); }
    catch (IllegalStateException e) { assertEquals("Unsupported Dedicated Micros compression: H263", e.getMessage()); }
  }

  @Test
  public void mpeg4HeaderWithABadBlockOrHeaderSizeIsRefused() throws Exception
  {
    // Four 0xFF bytes read as a signed int give -1, which is reported as the block size.
    refused(new byte[] { 2, 1, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF }, "Invalid data block size: -1");
    byte[] b = DvrStandIn.mpeg4Block(1, 0, 0, new byte[10]);
    // Byte 25, at offset 6 plus 19, is set to 11, the value the decoder then reports as the video
    // header size.
    b[6 + 19] = 11;
    refused(b, "Invalid video header size: 11");
  }

  static void refused(byte[] data, String message) throws Exception
  {
    // Header errors surface as IOException from readFrameData, unlike an unknown compression,
    // which throws IllegalStateException on receive.
    try { decoder("video/mp4; compression=MPEG4", data).readFrameData(new VidFrame()); fail(); }
    catch (IOException e) { assertEquals(message, e.getMessage()); }
  }
}
