/*
 * Drives camera telemetry over UDP through BDedicatedCamera's own move, zoom, focus, iris and
 * preset methods, and compares the messages the DvrStandIn receives with exact expected strings.
 * The camera under test is Gate, the second of two discovered cameras, and the network is never
 * started. Out-of-range presets and camera ids must be refused with exact messages.
 */
package com.tridium.ndedicatedMicros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;

import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.videoDriver.enums.BVideoFocusEnum;
import com.tridium.videoDriver.enums.BVideoIrisEnum;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.DvrStandIn;
import station.Station;

/** J11, J12: camera telemetry over UDP, through the camera's own methods and actions. */
public class TelemetryTest
{
  DvrStandIn dvrStandIn;
  BDedicatedCamera cam;

  @Before
  public void setUp() throws Exception
  {
    dvrStandIn = new DvrStandIn("admin", "secret").start(0, 0);
    dvrStandIn.setCameras("Lobby", "Gate");
    BDedicatedMicrosNetwork net = Station.build("127.0.0.1", dvrStandIn.getHttpPort(), dvrStandIn.getUdpPort(), "admin", "secret");
    Station.addCameras((BDedicatedDvr)net.get("dvr"));
    // Index 1 is Gate, the second camera the DvrStandIn serves.
    cam = Station.cameras((BDedicatedDvr)net.get("dvr"))[1];
  }

  @After
  public void tearDown() throws Exception { dvrStandIn.stop(); }

  /**
   * This waits up to 5000 ms for n telemetry messages and returns them in the order received.
   */
  List<String> received(int n) throws InterruptedException { return dvrStandIn.awaitTelemetry(n, 5000); }

  @Test
  public void j11MoveZoomFocusAndIrisWithTheirStops() throws Exception
  {
    cam.onMove(BVideoPanTiltEnum.leftMedium);
    cam.onMove(BVideoPanTiltEnum.stop);
    cam.onZoom(BVideoZoomEnum.zoomOutFast);
    cam.onFocusControl(BVideoFocusEnum.farSlow);
    cam.onIrisControl(BVideoIrisEnum.closeMedium);
    cam.onIrisControl(BVideoIrisEnum.none);
    // Six calls produce eight messages, so some calls send more than one message. The whole list
    // must match exactly, in order.
    assertEquals(Arrays.asList("*2024p", "*202AB", "*2023", "*2029", "*202D", "*2025", "*202D", "*202D"), received(8));
  }

  @Test
  public void speedCharactersComeFromTheCamerasSpeeds() throws Exception
  {
    // The slow and fast speeds are set before the moves, because the expected strings depend on
    // them.
    cam.setSlowSpeed(1);
    cam.setFastSpeed(15);
    cam.onMove(BVideoPanTiltEnum.downLeftSlow);
    cam.onMove(BVideoPanTiltEnum.upFast);
    assertEquals(Arrays.asList("*2024l2L", "*2028Z"), received(2));
  }

  @Test
  public void j12MoveToAndStorePresets() throws Exception
  {
    cam.moveToPreset(BDynamicEnum.make(3, cam.getPresetText()));
    BEnumRange labels = BEnumRange.make(new int[] {12, 4}, new String[] {"Door", "Yard"});
    cam.storePreset(BDynamicEnum.make(12, labels));
    assertEquals(Arrays.asList("*202*903", "*202*712"), received(2));
    // Storing a preset replaces the camera's presetText with the range it was given, and makes
    // that value the default parameter of moveToPreset.
    assertEquals(labels, cam.getPresetText());
    assertEquals(BDynamicEnum.make(12, labels), cam.getActionParameterDefault(BDedicatedCamera.moveToPreset));
  }

  @Test
  public void outOfRangeCamerasAndPresetsAreRefused()
  {
    refused(() -> cam.moveToPreset(BDynamicEnum.make(31, cam.getPresetText())), "Preset cannot be greater than 30");
    refused(() -> cam.storePreset(BDynamicEnum.make(0, cam.getPresetText())), "Preset cannot be less than 1");
    ((BDedicatedCameraDeviceId)cam.getVideoDeviceId()).setCameraId(100);
    refused(() -> cam.onZoom(BVideoZoomEnum.stop), "/dvr/cameras/Gate:Camera Id must be between 0 and 99.");
  }

  static void refused(Runnable r, String message)
  {
    // fail() throws an AssertionError, which this catch does not take, so a call that is not
    // refused still fails the test. A refused call must throw a RuntimeException whose cause
    // carries exactly the expected message.
    try { r.run(); fail(); }
    catch (RuntimeException e) { assertTrue(e.getCause().getMessage(), e.getCause().getMessage().equals(message)); }
  }
}
