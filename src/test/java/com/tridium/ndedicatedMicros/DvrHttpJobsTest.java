/*
 * Runs the DVR's HTTP jobs (ping, poll, discovery, motion detection, time sync, unsolicited
 * events, recording on alarm, event recall and camera time) from the module's own entry points
 * against a DvrStandIn listening on local ports. Each test gets a fresh DvrStandIn serving Lobby,
 * Gate and Yard with Gate failed, plus a network built and discovered through Station. That leaves
 * camera(0) as Lobby, number 1, and camera(1) as Yard, number 3. Tests that need a poll call
 * doPoll themselves, and waits on asynchronous effects go through await.
 */
package com.tridium.ndedicatedMicros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.baja.control.BControlPoint;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;

import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.datatypes.BDmIpAddress;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.ndedicatedMicros.event.BDedicatedEventProxyExt;
import com.tridium.ndedicatedMicros.event.BDedicatedEventTypesEnum;
import com.tridium.ndriver.poll.BNPollScheduler;
import com.tridium.nvideo.BVideoDevice;
import com.tridium.nvideo.event.BVideoEventStatus;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.DvrStandIn;
import station.Station;

/** J1-J10: the DVR's HTTP jobs, from their start in the module, against the DVR stand-in; no poll under the refused licence (J19). */
public class DvrHttpJobsTest
{
  DvrStandIn dvrStandIn;
  BDedicatedMicrosNetwork net;
  BDedicatedDvr dvr;

  @Before
  public void setUp() throws Exception
  {
    // The DvrStandIn is started on ports 0, and the ports actually used are read back from it when
    // the network is built.
    dvrStandIn = new DvrStandIn("admin", "secret").start(0, 0);
    dvrStandIn.setCameras("Lobby", "Gate", "Yard");
    // Camera 2 is marked failed, so discovery leaves it out and the second camera in the station
    // is Yard, numbered 3.
    dvrStandIn.setFailed(2, true);
    net = Station.build("127.0.0.1", dvrStandIn.getHttpPort(), dvrStandIn.getUdpPort(), "admin", "secret");
    dvr = (BDedicatedDvr)net.get("dvr");
    Station.addCameras(dvr);
  }

  @After
  public void tearDown() throws Exception
  {
    // The network is stopped before the DvrStandIn, so no job of a started network is left talking
    // to a closed server.
    net.stop();
    dvrStandIn.stop();
  }

  /**
   * The camera list is read again on every call, so it reflects cameras added during a test.
   */
  BDedicatedCamera camera(int i) { return Station.cameras(dvr)[i]; }

  BControlPoint point(BDedicatedCamera cam, String name) { return (BControlPoint)cam.getEvents().get(name); }

  static void await(BooleanSupplier ok) throws InterruptedException
  {
    // The condition is checked up to 200 times, 20 ms apart, for about 4 s in all. The final
    // assert makes a condition that never came true fail the test.
    for (int i = 0; i < 200 && !ok.getAsBoolean(); i++) Thread.sleep(20);
    assertTrue(ok.getAsBoolean());
  }

  @Test
  public void j1PingOkThenDownWithTheReason() throws Exception
  {
    dvr.invoke(BVideoDevice.ping, null, null);
    assertTrue(dvr.getStatus().isValid());
    camera(0).invoke(BVideoDevice.ping, null, null);
    assertFalse(camera(0).isDown());

    // A wrong username makes the network's ping fail with a 401. The DVR going down also brings
    // its camera down.
    dvr.getCredentials().setUsername("intruder");
    net.invoke(BDedicatedMicrosNetwork.ping, null, null);
    assertTrue(dvr.isDown());
    assertTrue(dvr.getLastFailCause(), dvr.getLastFailCause().contains("401"));
    assertTrue(camera(0).isDown());

    // The username is restored before the ping so that the only failure left is the closed server,
    // and the cause then names a refused connection instead of a 401.
    dvrStandIn.stop();
    dvr.getCredentials().setUsername("admin");
    dvr.invoke(BVideoDevice.ping, null, null);
    assertTrue(dvr.getStatus() + " " + dvr.getLastFailCause(), dvr.isDown());
    assertTrue(dvr.getLastFailCause(), dvr.getLastFailCause().contains("refused"));
  }

  @Test
  public void j19AStartedStationWithARefusedLicenceMakesNoPollRequest() throws Exception
  {
    dvr.setPollFrequency(BPollFrequency.fast);
    // Polling is set to a 20 ms fast rate, so 300 ms would allow many polls. No "current_julian"
    // request in the log shows that none ran.
    net.getPoll().set(BNPollScheduler.fastRate, BRelTime.make(20));
    net.start();
    Thread.sleep(300);
    assertTrue(net.getStatus().isFault());
    assertFalse(dvrStandIn.getRequests().toString(), dvrStandIn.getRequests().toString().contains("current_julian"));
  }

  /** J2 runs behind the licence check: the test makes the poll the scheduler would make. */
  @Test
  public void j2PollSetsEventPointsStampedWithThePreviousDvrTime() throws Exception
  {
    // Event points must exist before doPoll, or the poll has nothing to set.
    for (BDedicatedCamera c : Station.cameras(dvr)) Station.addEventPoints(c);
    BControlPoint motion = point(camera(0), "motionDetected"), fail = point(camera(1), "cameraFail");
    net.start();
    dvrStandIn.skewClock(-100000);
    dvr.doPoll();
    // The DVR clock is read after the first poll. The events found by the second poll are expected
    // to carry this earlier time, within 1 s.
    long previous = dvrStandIn.getClock();
    dvrStandIn.skewClock(-50000);
    // Motion is turned on for camera 1 (Lobby, camera(0)) and failure for camera 3 (Yard,
    // camera(1)).
    dvrStandIn.setMotion(1, true);
    dvrStandIn.setFailed(3, true);
    dvr.doPoll();
    assertEquals(BVideoEventTypesEnum.motionStarted, value(motion).getEventType());
    assertFalse(value(fail).getIsNormal());
    assertEquals(BVideoEventTypesEnum.fault, value(fail).getEventType());
    assertEquals(previous, value(motion).getTimestamp().getMillis() / 1000, 1);

    dvrStandIn.setMotion(1, false);
    dvr.doPoll();
    assertEquals(BVideoEventTypesEnum.motionStopped, value(motion).getEventType());

    // A camera without a number is passed over; a point whose type changed is unregistered under its first type.
    BDedicatedCamera unnumbered = new BDedicatedCamera();
    // The new camera has no camera number. It gets event points so that the next poll has to pass
    // it over.
    dvr.getCameras().add("unnumbered", unnumbered);
    Station.addEventPoints(unnumbered);
    ((BDedicatedEventProxyExt)point(camera(1), "motionDetected").getProxyExt()).setDmEventTypeEnum(BDedicatedEventTypesEnum.cameraFail);
    camera(1).getEvents().remove("motionDetected");
    // The poll after the unnumbered camera and the removed, retyped point must still leave the
    // remaining points valid.
    dvrStandIn.setMotion(3, true);
    dvr.doPoll();
    assertTrue(motion.getStatus().isValid() && fail.getStatus().isValid());

    // With the cam_fail request broken, both cameraFail points go to fault while the motion point
    // stays valid.
    dvrStandIn.setBroken("cam_fail", true);
    dvr.doPoll();
    assertTrue(fail.getStatus().isFault() && point(camera(0), "cameraFail").getStatus().isFault());
    assertTrue(motion.getStatus().isValid());
  }

  /**
   * value gives null when the point's out is not a BVideoEventStatus, so callers that read from it
   * then fail with a NullPointerException.
   */
  static BVideoEvent value(BControlPoint p) { return p.getOut() instanceof BVideoEventStatus ? ((BVideoEventStatus)p.getOut()).getValue() : null; }

  @Test
  public void j2InvalidAddressFailsThePoll()
  {
    ((BDmIpAddress)dvr.getAddress()).setIpAddress("");
    dvr.doPoll();
    assertTrue(dvr.isDown());
    assertEquals("Invalid address", dvr.getLastFailCause());
  }

  @Test
  public void j3DiscoveryLeavesOutFailedCamerasAndAddsEachOnce() throws Exception
  {
    BDedicatedCamera[] cams = Station.cameras(dvr);
    assertEquals(2, cams.length);
    assertEquals("1: Lobby", cams[0].getVideoDeviceId().toString(null));
    assertEquals("3: Yard", cams[1].getVideoDeviceId().toString(null));
    // A second discovery must add nothing, because each leaf matches a camera that already exists.
    Station.addCameras(dvr);
    assertEquals(2, Station.cameras(dvr).length);
  }

  @Test
  public void j4EventPointsAreDiscoveredOnceWithTheModulesProxy() throws Exception
  {
    Station.addEventPoints(camera(0));
    Station.addEventPoints(camera(0));
    BControlPoint[] points = camera(0).getEvents().getPoints();
    assertEquals(2, points.length);
    // The points come back in discovery order: motionDetected first, then cameraFail, each with
    // the module's proxy extension.
    assertEquals(BDedicatedEventTypesEnum.motionDetected, ((BDedicatedEventProxyExt)points[0].getProxyExt()).getDmEventTypeEnum());
    assertEquals(BDedicatedEventTypesEnum.cameraFail, ((BDedicatedEventProxyExt)points[1].getProxyExt()).getDmEventTypeEnum());
  }

  @Test
  public void j5MotionDetectionOnTheDvrFollowsThePoints() throws Exception
  {
    Station.addEventPoints(camera(1));
    net.start();
    // Adding Yard's motion point should bring the DVR to vmd_enable 4 and act_actions {0, 0, 1}.
    // Removing the point should clear both.
    await(() -> dvrStandIn.getVmdEnable().intValue() == 4 && Arrays.equals(new int[] {0, 0, 1}, dvrStandIn.getActActions()));
    camera(1).getEvents().remove("motionDetected");
    await(() -> dvrStandIn.getVmdEnable().intValue() == 0 && Arrays.equals(new int[] {0, 0, 0}, dvrStandIn.getActActions()));

    // An update the DVR refused is sent again on the next check.
    dvrStandIn.setBroken("/vmd.frm", true);
    Station.addEventPoints(camera(1));
    // The test waits for three /vmd.frm requests while the DVR refuses them. It then repairs the
    // request and calls verifyEnableDetection directly, so the resent update is the one that
    // succeeds.
    await(() -> dvrStandIn.getRequests().stream().filter(r -> r.startsWith("/vmd.frm")).count() == 3);
    Thread.sleep(100);
    dvrStandIn.setBroken("/vmd.frm", false);
    camera(1).verifyEnableDetection();
    await(() -> dvrStandIn.getVmdEnable().intValue() == 4);
  }

  @Test
  public void j6TimeSyncSetsTheClockOnlyPastTheToleranceAndFollowsItsSettings() throws Exception
  {
    dvrStandIn.skewClock(10);
    dvr.syncDvrTime();
    // A 10 s skew is left as it is. After a further skewClock(110), the sync brings the clock back
    // to within 1 s.
    assertEquals(10, dvrStandIn.getClock() - System.currentTimeMillis() / 1000, 1);
    dvrStandIn.skewClock(110);
    dvr.syncDvrTime();
    assertEquals(0, dvrStandIn.getClock() - System.currentTimeMillis() / 1000, 1);

    net.start();
    dvr.getTimeSync().setInterval(BRelTime.make(100));
    dvrStandIn.skewClock(120);
    // Enabling time sync corrects the clock at once, which the assert right after it checks. The
    // 100 ms interval then corrects the next skew, and after disabling, a 120 s skew stays.
    dvr.getTimeSync().setEnable(true);
    assertEquals(0, dvrStandIn.getClock() - System.currentTimeMillis() / 1000, 1);
    dvrStandIn.skewClock(120);
    await(() -> Math.abs(dvrStandIn.getClock() - System.currentTimeMillis() / 1000) <= 1);
    dvr.getTimeSync().setEnable(false);
    dvrStandIn.skewClock(120);
    Thread.sleep(300);
    assertEquals(120, dvrStandIn.getClock() - System.currentTimeMillis() / 1000, 1);
  }

  @Test
  public void j7UnsolicitedEventsNameThisHostAndTheNetworksPort() throws Exception
  {
    // The port is set on the network's HTTP config. The assertions show that this port, not the
    // DVR's, is written into alm_responder.
    net.getHttpConfig().getAddress().setPort(8088);
    dvr.activateUnsolicitedEvents();
    assertEquals("127.0.0.1", dvrStandIn.getVariable("alarm_host0"));
    assertEquals("8088", dvrStandIn.getVariable("alm_responder"));
  }

  @Test
  public void j8RecordingOnAlarmSendsTheCutTextOrNone()
  {
    camera(1).startRecordingAlarm(Station.alarm("Door forced open at the lobby entrance"));
    camera(0).startRecordingAlarm(Station.alarm(""));
    camera(0).startRecordingAlarm(Station.alarm("   "));
    // Only entries 1 to 3 are checked, one per startRecordingAlarm call above. Both the empty text
    // and the blank text are sent as "none".
    List<String> events = dvrStandIn.getEvents();
    assertTrue(events.get(1), events.get(1).startsWith("2,3,\"Door forced open at the lobby e\","));
    assertTrue(events.get(2), events.get(2).startsWith("3,1,\"none\","));
    assertTrue(events.get(3), events.get(3).startsWith("4,1,\"none\","));
  }

  @Test
  public void j9RecallGivesTheCamerasEventsOrFails() throws Exception
  {
    dvrStandIn.setMotion(1, true);
    camera(0).startRecordingAlarm(Station.alarm("Tamper"));
    dvrStandIn.setMotion(3, true);
    // Lobby has a motion start and a fault recorded for it. Motion on camera 3 does not appear,
    // and a count of 1 limits the recall to a single event.
    BVideoEvent[] events = Station.recall(camera(0), BAbsTime.make(0), 10);
    assertEquals(2, events.length);
    assertEquals(BVideoEventTypesEnum.motionStarted, events[0].getEventType());
    assertEquals("VMD Lobby", events[0].getDescription());
    assertEquals(BVideoEventTypesEnum.fault, events[1].getEventType());
    assertEquals(1, Station.recall(camera(0), BAbsTime.make(0), 1).length);

    dvrStandIn.stop();
    // Once the DVR cannot be reached, recall gives null and the recaller keeps the failure.
    assertNull(Station.recall(camera(0), BAbsTime.make(0), 10));
    assertNotNull(camera(0).getEventRecaller().getLastFailed());
  }

  @Test
  public void j10CameraTimeIsTheDvrsOrNull() throws Exception
  {
    dvrStandIn.skewClock(-3600);
    // The camera time follows the DVR clock, within 1 s, even when the DVR runs an hour behind.
    assertEquals(dvrStandIn.getClock(), camera(0).getCameraTime().getMillis() / 1000, 1);
    dvrStandIn.stop();
    assertNull(camera(0).getCameraTime());
  }
}
