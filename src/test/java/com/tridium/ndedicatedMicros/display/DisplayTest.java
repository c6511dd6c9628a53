/*
 * Drives a BDedicatedVideoDisplay attached to a DVR built against a DvrStandIn on local ports. It
 * checks what the display's actions and layout view send by reading back the display state the
 * DvrStandIn records and the request URIs it logs. Commands arrive asynchronously, so assertions
 * wait through await, which polls that recorded state. The last test only checks the bounds of
 * each custom pane's slots.
 */
package com.tridium.ndedicatedMicros.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BMonth;
import javax.baja.sys.Context;
import javax.baja.timezone.BTimeZone;

import com.tridium.ndedicatedMicros.BDedicatedMicrosNetwork;
import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayLayoutTypesEnum;
import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayPlaybackSpeedEnum;
import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayPrimaryModeEnum;
import com.tridium.ndedicatedMicros.display.layouts.BDedicatedDisplayLayoutTypesFE;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvrChannelEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.DvrStandIn;
import station.Station;

/** J16, J17: the display unit's actions, its layouts and the layout view. */
public class DisplayTest
{
  DvrStandIn dvrStandIn;
  BDedicatedDvr dvr;
  BDedicatedVideoDisplay display;

  @Before
  public void setUp() throws Exception { setUp(0); }

  /**
   * The default tests pass 0; port4020TranslatesTheScreenMode restarts with 4020 because on that
   * port the secondaryMode values it expects are translated.
   */
  void setUp(int port) throws Exception
  {
    dvrStandIn = new DvrStandIn("admin", "secret").start(port, 0);
    dvrStandIn.setCameras("Lobby", "Gate", "Yard");
    BDedicatedMicrosNetwork net = Station.build("127.0.0.1", dvrStandIn.getHttpPort(), dvrStandIn.getUdpPort(), "admin", "secret");
    dvr = (BDedicatedDvr)net.get("dvr");
    Station.addCameras(dvr);
    display = (BDedicatedVideoDisplay)dvr.getDisplays().addDisplay("display");
    // The display has its own port, set to the DvrStandIn's HTTP port so its commands reach the
    // same recorder the assertions read.
    display.setPort(dvrStandIn.getHttpPort());
  }

  @After
  public void tearDown() throws Exception { dvrStandIn.stop(); }

  void await(BooleanSupplier ok) throws InterruptedException
  {
    // Polls up to 200 times with 20 ms sleeps, about four seconds, then asserts once more so a
    // failure prints the whole recorded display map.
    for (int i = 0; i < 200 && !ok.getAsBoolean(); i++) Thread.sleep(20);
    assertTrue(dvrStandIn.getDisplay().toString(), ok.getAsBoolean());
  }

  void awaitDisplay(String key, String value) throws InterruptedException { await(() -> value.equals(dvrStandIn.getDisplay().get(key))); }

  /**
   * Assumes at least one request was logged; an empty list throws IndexOutOfBoundsException.
   */
  String lastRequest() { List<String> r = dvrStandIn.getRequests(); return r.get(r.size() - 1); }

  @Test
  public void j16TheSixActionsChangeTheDisplayUnit() throws Exception
  {
    display.setPrimaryMode(BDedicatedDisplayPrimaryModeEnum.playback);
    display.setSequenceMode(BBoolean.TRUE);
    display.hold(BBoolean.TRUE);
    display.setPlaybackSpeed(BDedicatedDisplayPlaybackSpeedEnum.playback_x2);
    // BMonth.make(2) is March, since months count from zero, which is why the expected playTime
    // has month 3.
    display.gotoPlaybackTime(BAbsTime.make(2010, BMonth.make(2), 5, 14, 7, 9, 0, BTimeZone.UTC));
    display.selectChannel(BDedicatedDvrChannelEnum.ch16);
    // The channel change is the last action sent, so once it shows, the earlier five are expected
    // to be recorded as well.
    awaitDisplay("channel", "16");
    Map<String, String> d = dvrStandIn.getDisplay();
    assertEquals("playback", d.get("primaryMode"));
    assertEquals("1\\FFFF", d.get("sequence"));
    assertEquals("1", d.get("hold"));
    // The speed enum maps to signed codes on the DVR: playback_x2 is +6 here, and in the next test
    // normalReverse is -5 and pause is 0.
    assertEquals("+6", d.get("playSpeed"));
    assertEquals("2010\\3\\5\\14\\7\\9\\5", d.get("playTime"));
    // Escaping is on by default, so each backslash of M\SEL_CHAN\16 goes out as %5C; the next test
    // turns it off and the raw backslashes arrive.
    assertEquals("/mci.cgi?command=M%5CSEL_CHAN%5C16", lastRequest());
  }

  @Test
  public void rawCommandsSignedSpeedsAndDroppedTimes() throws Exception
  {
    display.setEscapeCommands(false);
    display.setPlaybackSpeed(BDedicatedDisplayPlaybackSpeedEnum.normalReverse);
    awaitDisplay("playSpeed", "-5");
    assertEquals("/mci.cgi?command=M\\PLAY_SPEED\\-5", lastRequest());
    // The times 31 December 1998 and 1 January 2038 are both expected never to reach the DVR:
    // playTime stays unset while the pause sent after them arrives.
    display.gotoPlaybackTime(BAbsTime.make(1998, BMonth.make(11), 31, 23, 59, 59, 0, BTimeZone.UTC));
    display.gotoPlaybackTime(BAbsTime.make(2038, BMonth.make(0), 1, 0, 0, 0, 0, BTimeZone.UTC));
    display.setPlaybackSpeed(BDedicatedDisplayPlaybackSpeedEnum.pause);
    // Waiting on the later pause gives both time commands their turn before playTime is checked.
    awaitDisplay("playSpeed", "0");
    assertEquals(null, dvrStandIn.getDisplay().get("playTime"));
  }

  @Test
  public void nothingIsSentWhileTheDvrStatusIsInvalid() throws Exception
  {
    // Marks the DVR status invalid, so the hold that follows must be dropped rather than sent.
    dvr.pingFail("unplugged");
    display.hold(BBoolean.TRUE);
    java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
    // Posting a marker to the network's async queue and waiting for it lets the queued hold be
    // handled while the status is still invalid. This holds if the queue runs posts in order.
    // Without it, the hold could run after pingOk and be sent.
    dvr.getNetwork().getAsync().post(done::countDown);
    done.await();
    dvr.pingOk();
    display.selectChannel(BDedicatedDvrChannelEnum.ch2);
    awaitDisplay("channel", "2");
    // The later channel change arrived but hold is still unset, so the dropped command was not
    // kept and replayed once the status recovered.
    assertEquals(null, dvrStandIn.getDisplay().get("hold"));
  }

  @Test
  public void j17TheViewSwitchesLayoutsAndMapsTheCameras() throws Exception
  {
    BDedicatedVideoDisplayView view = new BDedicatedVideoDisplayView();
    view.loadValue(display, new Context(false));
    // Before any layout is chosen, the view shows a 2x2 multistream grid pane.
    assertEquals("VideoMultistreamGrid2x2Pane", view.getContent().getType().getTypeName());
    // MULT_4_PLUS_3 is sent as secondary mode 7 with cameras mapped to the segments of screen 7,
    // and leaves the primary mode unset.
    Station.chooseLayout(view, BDedicatedDisplayLayoutTypesEnum.MULT_4_PLUS_3, 640, 480);
    await(() -> "1".equals(dvrStandIn.getDisplay().get("screen7.segment1")) && "2".equals(dvrStandIn.getDisplay().get("screen7.segment2")));
    assertEquals("7", dvrStandIn.getDisplay().get("secondaryMode"));
    assertEquals(null, dvrStandIn.getDisplay().get("primaryMode"));
    // Reloading the view with a null context is what sets the primary mode to live.
    view.loadValue(display, null);
    awaitDisplay("primaryMode", "live");
  }

  @Test
  public void port4020TranslatesTheScreenMode() throws Exception
  {
    tearDown();
    setUp(4020);
    BDedicatedVideoDisplayView view = new BDedicatedVideoDisplayView();
    view.loadValue(display, null);
    // On port 4020, MULT_9 is sent as secondary mode 3 with segments on screen 6.
    Station.chooseLayout(view, BDedicatedDisplayLayoutTypesEnum.MULT_9, 640, 480);
    await(() -> "3".equals(dvrStandIn.getDisplay().get("screen6.segment3")));
    assertEquals("3", dvrStandIn.getDisplay().get("secondaryMode"));
    // Picture-in-picture top-left is then sent as secondary mode 8, with its segments on screen 7.
    Station.chooseLayout(view, BDedicatedDisplayLayoutTypesEnum.P_IN_P_TOP_LEFT, 640, 480);
    await(() -> "2".equals(dvrStandIn.getDisplay().get("screen7.segment2")));
    assertEquals("8", dvrStandIn.getDisplay().get("secondaryMode"));
  }

  @Test
  public void chooserIndexAndSegmentCountRoundTrip() throws Exception
  {
    BDedicatedDisplayLayoutTypesFE fe = new BDedicatedDisplayLayoutTypesFE();
    // Each of the first eight layout ordinals maps to a segment count and back to the same chooser
    // index, and the field editor saves back the layout it loaded.
    for (int i = 0; i < 8; i++)
    {
      BDedicatedDisplayLayoutTypesEnum layout = BDedicatedDisplayLayoutTypesEnum.make(i);
      assertEquals(i, BDedicatedDisplayLayoutTypesFE.translateNumberOfSegmentsToIndex(layout.getNumberOfSegments()));
      assertEquals(layout.getNumberOfSegments(), BDedicatedDisplayLayoutTypesFE.translateIndexToNumberOfSegments(i));
      fe.loadValue(layout, null);
      assertEquals(layout, fe.saveValue());
    }
  }

  @Test
  public void eachCustomPanesSlotBounds() throws Exception
  {
    BDedicatedVideoDisplayView view = new BDedicatedVideoDisplayView();
    view.loadValue(display, null);
    // In a 400x200 view, custom pane 4 puts eight 100x50 cells on two rows above two 200x100
    // halves, tiling the whole area.
    assertEquals("row1Col1 0,0 100x50; row1Col2 100,0 100x50; row1Col3 200,0 100x50; row1Col4 300,0 100x50; "
      + "row2Col1 0,50 100x50; row2Col2 100,50 100x50; row2Col3 200,50 100x50; row2Col4 300,50 100x50; bottomLeft 0,100 200x100; bottomRight 200,100 200x100",
      Station.bounds(Station.chooseLayout(view, 4, 400, 200)));
    // Pane 5's 200x100 topLeft covers columns 1-2 of rows 1 and 2, so those four slots are absent
    // and twelve small cells fill the rest.
    assertEquals("topLeft 0,0 200x100; row1Col3 200,0 100x50; row1Col4 300,0 100x50; row2Col3 200,50 100x50; row2Col4 300,50 100x50; "
      + "row3Col1 0,100 100x50; row3Col2 100,100 100x50; row3Col3 200,100 100x50; row3Col4 300,100 100x50; "
      + "row4Col1 0,150 100x50; row4Col2 100,150 100x50; row4Col3 200,150 100x50; row4Col4 300,150 100x50",
      Station.bounds(Station.chooseLayout(view, 5, 400, 200)));
    // Pane 6 keeps three 200x100 quadrants and splits only the bottom-right one into four 100x50
    // cells.
    assertEquals("topLeft 0,0 200x100; topRight 200,0 200x100; bottomLeft 0,100 200x100; row3Col3 200,100 100x50; row3Col4 300,100 100x50; "
      + "row4Col3 200,150 100x50; row4Col4 300,150 100x50", Station.bounds(Station.chooseLayout(view, 6, 400, 200)));
    // Pane 7 is picture-in-picture: bigOne fills the view and littleOne overlaps its top-left
    // quarter.
    assertEquals("bigOne 0,0 400x200; littleOne 0,0 200x100", Station.bounds(Station.chooseLayout(view, 7, 400, 200)));
  }
}
