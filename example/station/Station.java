// The start: does the host's part, and no more. It builds a station from the module's real classes
// against a DVR (the stand-in in stubs/standin), starts it, then runs each job once and prints what came back.
package station;

import java.math.BigInteger;
import java.util.function.IntSupplier;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.security.BPassword;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BMonth;
import javax.baja.timezone.BTimeZone;
import javax.baja.ui.BWidget;
import javax.baja.sys.BRelTime;

import com.tridium.ndedicatedMicros.BDedicatedMicrosNetwork;
import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceExt;
import com.tridium.ndedicatedMicros.camera.DedicatedMicrosVideoDecoder;
import com.tridium.ndedicatedMicros.datatypes.BDmIpAddress;
import com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay;
import com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplayView;
import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayLayoutTypesEnum;
import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayPlaybackSpeedEnum;
import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayPrimaryModeEnum;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvrChannelEnum;
import com.tridium.ndedicatedMicros.event.BDedicatedEventCameraExt;
import com.tridium.ndedicatedMicros.upgrade.DmUpgrade;
import com.tridium.ndedicatedMicros.util.DmHttpUtil;
import com.tridium.driver.upgrade.BOldComponent;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryLeaf;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.nvideo.BVideoDevice;
import com.tridium.videoDriver.enums.BPlaybackTypeEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFocusEnum;
import com.tridium.videoDriver.enums.BVideoIrisEnum;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.videoDriver.event.BRetrieveActionParam;
import com.tridium.videoDriver.event.BVideoEvent;
import com.tridium.videoDriver.event.BVideoEventRecall;
import com.tridium.videoDriver.ui.multistream.BVideoMultistreamLayoutTypesEnumFE;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.VideoSession;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VideoMultistreamDecoder;

/**
 * Every member is static and holds no state of its own. DvrHttpJobsTest and TelemetryTest call
 * build, addCameras, addEventPoints, cameras, recall and alarm to set up the same kind of station
 * that main runs, so changing these helpers changes what those tests exercise.
 */
public class Station
{
////////////////////////////////////////////////////////////////
// Building the station, as the host does
////////////////////////////////////////////////////////////////

  /** A network holding one DVR at the given address, ports and credentials. */
  public static BDedicatedMicrosNetwork build(String host, int httpPort, int udpPort, String user, String password)
  {
    BDedicatedMicrosNetwork net = new BDedicatedMicrosNetwork();
    BDedicatedDvr dvr = new BDedicatedDvr();
    // The DVR's address slot is cast to BDmIpAddress because that type carries the host together
    // with separate HTTP and UDP ports; the HTTP port serves the CGI requests and the UDP port
    // carries telemetry.
    BDmIpAddress a = (BDmIpAddress)dvr.getAddress();
    a.setIpAddress(host);
    a.setHttpPort(httpPort);
    a.setUdpPort(udpPort);
    dvr.getCredentials().setUsername(user);
    // The plain-text password is wrapped in a BPassword before it is stored in the DVR's
    // credentials.
    dvr.getCredentials().setPassword(BPassword.make(password));
    // The child name "dvr" is the key that main and the tests use with net.get("dvr") to find the
    // DVR again.
    net.add("dvr", dvr);
    return net;
  }

  /** Discovers the DVR's cameras and adds a camera for each leaf that no camera stands for yet. */
  public static void addCameras(BDedicatedDvr dvr) throws Exception
  {
    // The camera extension is cast to the module's own type so that its discovery preferences and
    // discovery objects can be reached.
    BDedicatedCameraDeviceExt ext = (BDedicatedCameraDeviceExt)dvr.getCameras();
    BNDiscoveryPreferences prefs = (BNDiscoveryPreferences)ext.get(BDedicatedCameraDeviceExt.discoveryPreferences);
    // cameras(dvr) is evaluated on each pass, so a camera added for one leaf already counts as
    // existing for the leaves after it. Each leaf also gets a fresh instance of the DVR's camera
    // type as its target.
    for (BINDiscoveryObject o : ext.getDiscoveryObjects(prefs))
      add(ext, cameras(dvr), (BNDiscoveryLeaf)o, (BComponent)dvr.getVideoCameraType().getInstance());
  }

  /** Discovers a camera's event points and adds each as a control point with the module's proxy. */
  public static void addEventPoints(BDedicatedCamera cam) throws Exception
  {
    BDedicatedEventCameraExt ext = (BDedicatedEventCameraExt)cam.getEvents();
    for (BINDiscoveryObject o : ext.getDiscoveryObjects(ext.getDiscoveryPreferences()))
    {
      BNDiscoveryLeaf leaf = (BNDiscoveryLeaf)o;
      // The point's class is the first of the leaf's valid database types. The proxy extension set
      // on the next line is a fresh instance of the event extension's proxy type, which is what
      // ties the point to the module's polling.
      BControlPoint point = (BControlPoint)leaf.getValidDatabaseTypes()[0].getType().getInstance();
      point.setProxyExt((BAbstractProxyExt)ext.getProxyExtType().getInstance());
      // ext.getPoints() is read again on every pass, so a point added on an earlier pass is seen
      // when the later leaves are checked.
      add(ext, ext.getPoints(), leaf, point);
    }
  }

  private static void add(BComponent parent, BComponent[] existing, BNDiscoveryLeaf leaf, BComponent target)
  {
    // When any existing child matches the leaf, nothing is added. For this reason, running
    // discovery a second time leaves the count unchanged, as j3 and j4 in DvrHttpJobsTest check.
    for (BComponent k : existing) if (leaf.isExisting(k)) return;
    // The target is filled from the leaf before it is added, so it joins the parent already
    // configured, under the leaf's discovery name.
    leaf.updateTarget(target);
    parent.add(leaf.getDiscoveryName(), target);
  }

  public static BDedicatedCamera[] cameras(BDedicatedDvr dvr)
  {
    // Only BDedicatedCamera children are kept, in child order. Callers index into the result (main
    // uses [0] and [1], the tests use camera(i)), so that order decides which camera is which.
    return java.util.Arrays.stream(dvr.getCameras().getChildComponents())
      .filter(c -> c instanceof BDedicatedCamera).toArray(BDedicatedCamera[]::new);
  }

  /** Runs a camera's event recall as the host does, and answers what it handed back (null on failure). */
  public static BVideoEvent[] recall(BDedicatedCamera cam, BAbsTime since, int count)
  {
    BRetrieveActionParam p = new BRetrieveActionParam();
    p.setTimeIndex(since);
    p.setNumEvents(count);
    BVideoEventRecall r = cam.getEventRecaller();
    // The action's return value is not used. The events are read from the recaller afterwards, and
    // DvrHttpJobsTest j9 shows that this read gives null once the DVR cannot be reached.
    r.invoke(BVideoEventRecall.retrieveEvents, p, null);
    return r.getLastEvents();
  }

  /** An alarm as the host raises it, with its message text. */
  public static BAlarmRecord alarm(String text)
  {
    BAlarmRecord a = new BAlarmRecord();
    // The text goes under the facet key "msgText". DvrHttpJobsTest j8 expects a 38-character
    // message to reach the DVR cut to its first 31 characters, and empty or blank text to be sent
    // as "none".
    a.setAlarmData(BFacets.make("msgText", text));
    return a;
  }

  /** An old value as the host loads it from an old station: its dedicatedMicros type and its slots by name. */
  public static BOldComponent old(String typeName, Object... slots)
  {
    // The type name is given the "dedicatedMicros:" module prefix, so DmUpgrade looks it up as one
    // of this module's old types.
    BOldComponent c = new BOldComponent("dedicatedMicros:" + typeName);
    // The slots arrive as name/value pairs, so the loop steps by two. For example,
    // old("IpAddress", "ipAddress", host, "ipPort", udpPort) adds a BString slot and a BInteger
    // slot. An odd-length list throws ArrayIndexOutOfBoundsException when slots[i + 1] is read.
    for (int i = 0; i < slots.length; i += 2)
    {
      Object v = slots[i + 1];
      // Strings, Integers and Booleans are wrapped in their Baja values. Anything else must
      // already be a BValue, such as a BPassword or a nested old(...), or the cast throws
      // ClassCastException.
      c.add((String)slots[i], v instanceof String ? BString.make((String)v) : v instanceof Integer ? BInteger.make((Integer)v)
        : v instanceof Boolean ? BBoolean.make((Boolean)v) : (BValue)v);
    }
    return c;
  }

  /** An old DVR, with its address and port on its UDP transmitter and both credentials on its HTTP communicator. */
  public static BOldComponent oldDvr(String host, int udpPort, String user, String password, String configUser, String configPassword)
  {
    // The nesting mirrors the old layout: the host and UDP port sit under
    // communicator.udpCommunicator.transmitter.sendToAddress, and both credential sets sit under
    // communicator.httpCommunicator. The J18 output in main prints where each of them lands on the
    // upgraded DVR.
    return old("DedicatedDvr", "communicator", old("DedicatedCommunicator",
      "udpCommunicator", old("UdpCommunicator", "transmitter", old("UdpTransmitter",
        "sendToAddress", old("IpAddress", "ipAddress", host, "ipPort", udpPort))),
      "httpCommunicator", old("HttpCommunicator",
        "credentials", old("Credentials", "username", user, "password", BPassword.make(password)),
        "configCredentials", old("Credentials", "username", configUser, "password", BPassword.make(configPassword)))));
  }

////////////////////////////////////////////////////////////////
// The example
////////////////////////////////////////////////////////////////

  /** Station [host [httpPort [udpPort [user [password]]]]] */
  public static void main(String[] args) throws Exception
  {
    // Each missing argument falls back to the default in the same position. Because the arguments
    // are read by position, giving a user also requires giving host, httpPort and udpPort.
    String host = args.length > 0 ? args[0] : "127.0.0.1";
    int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
    int udpPort = args.length > 2 ? Integer.parseInt(args[2]) : 1026;
    String user = args.length > 3 ? args[3] : "admin";
    String password = args.length > 4 ? args[4] : "admin";

    BDedicatedMicrosNetwork net = build(host, httpPort, udpPort, user, password);
    BDedicatedDvr dvr = (BDedicatedDvr)net.get("dvr");

    // Cameras are discovered first because addEventPoints runs per camera, and the cameras must
    // exist before it can.
    addCameras(dvr);
    for (BDedicatedCamera cam : cameras(dvr)) addEventPoints(cam);
    System.out.println("J3 cameras discovered and added:");
    for (BDedicatedCamera cam : cameras(dvr)) System.out.println("  " + cam.getName() + " = " + cam.getVideoDeviceId().toString(null));
    System.out.println("J4 event points added:");
    for (BDedicatedCamera cam : cameras(dvr))
      for (BControlPoint p : cam.getEvents().getPoints()) System.out.println("  " + p.getSlotPath().toDisplayString() + " (" + p.getType() + ")");

    // The network is started only after discovery. LicenseTest shows that a started network and
    // its cameras go to fault, which is why the status and fault cause are printed next.
    net.start();
    System.out.println("J19 network " + net.getStatus() + ": " + net.getFaultCause());
    for (BDedicatedCamera cam : cameras(dvr)) System.out.println("J19 camera " + cam.getName() + " " + cam.getStatus() + ": " + cam.getFaultCause());

    dvr.invoke(BVideoDevice.ping, null, null);
    System.out.println("J1 DVR ping: " + dvr.getStatus() + " " + dvr.getLastFailCause());
    // main assumes at least one camera was discovered. cam1 is the first one in child order.
    BDedicatedCamera cam1 = cameras(dvr)[0];
    cam1.invoke(BVideoDevice.ping, null, null);
    System.out.println("J1 camera ping: " + cam1.getStatus());

    // The poll is called directly because, as the printed line says, the scheduler polls nothing
    // while the network is in fault.
    dvr.doPoll();
    System.out.println("J2 after the DVR's doPoll(), the poll the scheduler would make (it polls nothing while the network is in fault):");
    for (BDedicatedCamera cam : cameras(dvr))
      for (BControlPoint p : cam.getEvents().getPoints()) System.out.println("  " + p.getName() + " of " + cam.getName() + ": " + p.getOut());

    BigInteger vmdEnable = DmHttpUtil.getVmdEnable(dvr.hcomm(), dvr.httpAddress(), dvr.getCredentials());
    int[] actions = DmHttpUtil.getActActions(dvr.hcomm(), dvr.httpAddress(), dvr.getCredentials());
    System.out.println("J5 DVR vmd_enable=" + vmdEnable + " act_actions=" + java.util.Arrays.toString(actions));

    // The DVR clock is read before and after the sync and compared with the local clock in whole
    // seconds. For example, a DVR running 120 s ahead prints about 120 before the sync and about 0
    // after, since j6 in DvrHttpJobsTest shows that a 110 s skew is corrected while a 10 s skew is
    // left alone.
    long before = DmHttpUtil.getCurrentTimeSec(dvr.hcomm(), dvr.httpAddress(), dvr.getCredentials());
    dvr.syncDvrTime();
    long after = DmHttpUtil.getCurrentTimeSec(dvr.hcomm(), dvr.httpAddress(), dvr.getCredentials());
    System.out.println("J6 DVR clock off by " + (before - System.currentTimeMillis() / 1000) + " s before sync, " + (after - System.currentTimeMillis() / 1000) + " s after");
    // The interval is set before enabling. In j6 of DvrHttpJobsTest, enabling syncs at once and
    // later syncs follow the interval.
    dvr.getTimeSync().setInterval(BRelTime.makeMinutes(1));
    dvr.getTimeSync().setEnable(true);
    System.out.println("J6 time sync enabled every " + dvr.getTimeSync().getInterval());

    dvr.activateUnsolicitedEvents();
    // Both values are read back from the DVR's variable.cgi, which shows what
    // activateUnsolicitedEvents wrote there.
    System.out.println("J7 DVR alarm host " + variable(dvr, "alarm_host0") + ", responder port " + variable(dvr, "alm_responder"));

    cam1.startRecordingAlarm(alarm("Door forced open at the lobby entrance"));
    System.out.println("J8 DVR recording camera " + variable(dvr, "recording"));

    System.out.println("J9 events recalled for " + cam1.getName() + ":");
    // The recall starts at BAbsTime.make(0), so it covers all of the camera's events, and asks for
    // at most 10.
    for (BVideoEvent e : recall(cam1, BAbsTime.make(0), 10)) System.out.println("  " + e);

    System.out.println("J10 camera time: " + cam1.getCameraTime());

    cam1.onMove(BVideoPanTiltEnum.rightFast);
    cam1.onMove(BVideoPanTiltEnum.stop);
    cam1.onZoom(BVideoZoomEnum.zoomInSlow);
    cam1.onFocusControl(BVideoFocusEnum.nearMedium);
    cam1.onIrisControl(BVideoIrisEnum.openFast);
    cam1.moveToPreset(BDynamicEnum.make(3, cam1.getPresetText()));
    // This range keeps preset values 1 to 9 and adds 12 with its own label. TelemetryTest j12
    // shows that storePreset replaces the camera's presetText with the range it is given, which
    // the next printed line makes visible.
    BEnumRange labels = BEnumRange.make(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 12}, new String[] {"$31", "$32", "$33", "$34", "$35", "$36", "$37", "$38", "$39", "Gate"});
    cam1.storePreset(BDynamicEnum.make(12, labels));
    // Telemetry goes over UDP. The pause gives the packets time to reach the DVR before its
    // telemetry variable is read.
    Thread.sleep(300);
    System.out.println("J11/J12 telemetry the DVR received: " + variable(dvr, "telemetry"));
    System.out.println("J12 presetText after the store: " + cam1.getPresetText() + "; next default " + cam1.getActionParameterDefault(BDedicatedCamera.storePreset));

    // cam3 is simply the second discovered camera, so at least two cameras must have been found.
    BDedicatedCamera cam3 = cameras(dvr)[1];
    // A default BPlaybackParams gives a live stream, which the title calls JPEG. The next session
    // sets compression high, which its title calls MPEG4.
    video(dvr, "J13/J14 live JPEG from " + cam1.getName(), cam1, new BPlaybackParams());
    BPlaybackParams mp4 = new BPlaybackParams();
    mp4.setCompression(BVideoCompressionEnum.high);
    video(dvr, "J13/J14 live MPEG4 from " + cam3.getName(), cam3, mp4);
    BPlaybackParams replay = new BPlaybackParams();
    replay.setPlaybackType(BPlaybackTypeEnum.play);
    // 600000 ms is ten minutes, so playback starts ten minutes before now.
    replay.setTimeIndex(BAbsTime.make(System.currentTimeMillis() - 600000));
    video(dvr, "J13/J14 playback from " + cam1.getName() + " ten minutes ago", cam1, replay);
    BPlaybackParams multi = new BPlaybackParams();
    // Each camera is named by a slot ord built from its slot path body. The session source is the
    // DVR itself, which makes this one multistream session over both cameras.
    multi.setVideoSourceOrds(BOrdList.make(new BOrd[] { BOrd.make("slot:" + cam1.getSlotPath().getBody()), BOrd.make("slot:" + cam3.getSlotPath().getBody()) }));
    video(dvr, "J15 multistream of " + cam1.getName() + " and " + cam3.getName() + " from the DVR", dvr, multi);

    BDedicatedVideoDisplay display = (BDedicatedVideoDisplay)dvr.getDisplays().addDisplay("display");
    // The display is given the same HTTP port as the DVR.
    display.setPort(httpPort);
    display.setPrimaryMode(BDedicatedDisplayPrimaryModeEnum.playback);
    display.setSequenceMode(BBoolean.TRUE);
    display.hold(BBoolean.TRUE);
    display.setPlaybackSpeed(BDedicatedDisplayPlaybackSpeedEnum.reverse_x4);
    display.gotoPlaybackTime(BAbsTime.make(2010, BMonth.make(2), 5, 14, 7, 9, 0, BTimeZone.UTC));
    display.selectChannel(BDedicatedDvrChannelEnum.ch3);
    // The pause lets the six display actions reach the DVR before its display variable is read.
    Thread.sleep(500);
    System.out.println("J16 DVR display after the six actions: " + variable(dvr, "display"));
    BDedicatedVideoDisplayView view = new BDedicatedVideoDisplayView();
    view.loadValue(display, null);
    System.out.println("J17 layouts at 640x480:");
    // Indices 0 to 7 are each chosen in turn. Every layout pane is resized to 640x480 before its
    // children's bounds are printed.
    for (int i = 0; i < 8; i++)
    {
      BWidget pane = chooseLayout(view, i, 640, 480);
      System.out.println("  " + BDedicatedDisplayLayoutTypesEnum.make(i) + " (" + pane.getType().getTypeName() + "): " + bounds(pane));
    }
    // The pause lets any display requests caused by the layout switches arrive before the display
    // variable is read again.
    Thread.sleep(500);
    System.out.println("J17 DVR display after the layouts: " + variable(dvr, "display"));

    // The network is stopped before the upgrade part, which works only on newly built values and
    // needs no running station.
    net.stop();

    DmUpgrade upgrade = new DmUpgrade();
    System.out.println("J18 upgraded network: " + upgrade.upgradeValue(old("DedicatedMicrosNetwork")).getType());
    // The upgraded DVR takes its address and UDP port from the old transmitter and both usernames
    // from the old HTTP communicator, as the next lines print.
    BDedicatedDvr newDvr = (BDedicatedDvr)upgrade.upgradeValue(oldDvr(host, udpPort, user, password, "installer", "setup"));
    BDmIpAddress na = (BDmIpAddress)newDvr.getAddress();
    System.out.println("J18 upgraded DVR: " + na.getIpAddress() + " UDP " + na.getUdpPort() + ", user " + newDvr.getCredentials().getUsername()
      + ", config user " + newDvr.getConfigCredentials().getUsername());
    BDedicatedCamera newCam = (BDedicatedCamera)upgrade.upgradeValue(old("DedicatedCamera",
      "deviceId", old("DedicatedCameraDeviceId", "description", "Lobby", "cameraId", 1), "pingParameters", old("PingParameters", "ptzSupport", true)));
    System.out.println("J18 upgraded camera: " + newCam.getVideoDeviceId().toString(null) + ", PTZ " + newCam.getPtzSupport());
    System.out.println("J18 upgraded time sync parameters: " + upgrade.upgradeValue(old("DedicatedTimeSyncParams")).getType());
  }

  /** Chooses a layout in the view's chooser as a user does, and lays its pane out at a size. */
  public static BWidget chooseLayout(BDedicatedVideoDisplayView view, int index, double width, double height)
  {
    ((BVideoMultistreamLayoutTypesEnumFE)view.getLayoutChooser()).getListDropDown().setSelectedIndex(index);
    // Selecting the index in the drop-down does not switch the layout by itself.
    // doSwitchVideoLayout applies the selection, and only after that does getContent return the
    // new pane.
    view.doSwitchVideoLayout();
    BWidget pane = view.getContent();
    // The bounds are set and relayout is called so that the child widgets have positions and sizes
    // before bounds() reads them.
    pane.setBounds(0, 0, width, height);
    pane.relayout();
    return pane;
  }

  /** Each slot of a pane with its bounds: "name x,y wxh". */
  public static String bounds(BWidget pane)
  {
    StringBuilder sb = new StringBuilder();
    // Only properties whose value is a BWidget are listed. Coordinates are cut to int, so a child
    // "a" at 0.0, 240.5, sized 320.0 by 240.0, reads "a 0,240 320x240". The "; " separator is
    // added only when something was already written.
    for (javax.baja.sys.Property p : pane.getPropertiesArray())
      if (pane.get(p) instanceof BWidget)
      {
        BWidget w = (BWidget)pane.get(p);
        sb.append(sb.length() == 0 ? "" : "; ").append(p.getName()).append(' ').append((int)w.getX()).append(',').append((int)w.getY())
          .append(' ').append((int)w.getWidth()).append('x').append((int)w.getHeight());
      }
    return sb.toString();
  }

  /** Runs a video session on a source as the host does, printing each frame that reaches a player. */
  static void video(BDedicatedDvr dvr, String title, BIVideoSource source, BPlaybackParams params) throws Exception
  {
    VideoSession session = new VideoSession();
    // The one-element array lets the camera lambda read the decoder that is assigned after the
    // lambda is created, since a lambda can capture only effectively final locals.
    IVideoDecoder[] d = new IVideoDecoder[1];
    // A multistream decoder is unwrapped to its inner decoder first. Either way, the camera number
    // comes from the most recent frame, so it is read at the moment each frame is printed.
    IntSupplier camera = () -> ((DedicatedMicrosVideoDecoder)(d[0] instanceof VideoMultistreamDecoder ? d[0].getVideoDecoder() : d[0])).getCameraNbrForMostRecentFrame();
    d[0] = session.open(source, params, f -> System.out.println("    camera " + camera.getAsInt() + " at " + f.timeIndex + ", " + f.rawData.getLength() + " bytes"));
    // For a multistream session, each camera group gets its own player, labelled with the name of
    // its first source, so the printed frames show which group they reached.
    if (d[0] instanceof VideoMultistreamDecoder)
      for (VideoMultistreamDecoder.CameraGroup g : ((VideoMultistreamDecoder)d[0]).getCameraGroups())
      {
        String group = ((BDedicatedCamera)g.getVideoSourceObject(0)).getName();
        g.setVideoPlayer(f -> System.out.println("    group " + group + ": camera " + camera.getAsInt() + " at " + f.timeIndex + ", " + f.rawData.getLength() + " bytes"));
      }
    System.out.println(title + ":");
    // The decoder from open is passed to run, so the players set on the groups above receive the
    // frames.
    session.run(source, params, d[0]);
    System.out.println("    (the DVR got " + variable(dvr, "last_pic") + ")");
  }

  private static String variable(BDedicatedDvr dvr, String name) throws Exception
  {
    // The variable name is put into the query without encoding. The response body is turned into
    // text with the platform's default charset.
    return new String(DmHttpUtil.get(dvr.hcomm(), dvr.httpAddress(), "/variable.cgi?variable=" + name, dvr.getCredentials()).getData());
  }
}
