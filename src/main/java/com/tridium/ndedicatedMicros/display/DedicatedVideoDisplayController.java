/*
 * Turns display operations (layout switches, camera-to-segment assignments, primary and secondary
 * mode, sequence, hold, playback speed and seek, channel selection) into HTTP GET commands for
 * mci.cgi on the display unit. Each command is built by makeHttpRequest and handed to sendRequest.
 * makeHttpRequest targets the DVR's HTTP address on the display's port with the DVR's credentials.
 * sendRequest posts the send to the network's async worker. The DVR, network and worker are
 * resolved lazily from the inherited display and cached in fields. A display on port 4020 uses a
 * separate screen-mode numbering for segment assignments and gets its last assignment sent twice.
 */
package com.tridium.ndedicatedMicros.display;

import com.tridium.ndedicatedMicros.BDedicatedMicrosNetwork;
import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayPlaybackSpeedEnum;
import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayPrimaryModeEnum;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvrChannelEnum;
import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.comm.http.NHttpRequest;
import com.tridium.ndriver.comm.http.NHttpResponse;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.datatypes.BNWorker;
import com.tridium.videoDriver.camera.BIVideoCamera;
import com.tridium.videoDriver.display.BIVideoDisplay;
import com.tridium.videoDriver.display.VideoDisplayController;
import com.tridium.videoDriver.ui.display.BIVideoDisplayLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;

/**
 * Relies on the display field set through the superclass constructor; every helper below starts
 * from it.
 */
public class DedicatedVideoDisplayController extends VideoDisplayController {

  public static final Log log = Log.getLog("dm.videoDisplay");
  /**
   * Applied as the response timeout of every request, in milliseconds.
   */
  private static final int RESPONSE_TIMEOUT  = 2 * 1000; // 2 seconds
  /**
   * A display configured on this port is treated as an SD Advanced unit by isSdAdvanced.
   */
  private static final int SD_ADVANCED_PORT = 4020;
  /**
   * URL-encoded form of a backslash, substituted when the display asks for escaped commands.
   */
  private static final String ENCODED_BACK_SLASH = "%5C";

  /**
   * Java escapes mean the sent text has single backslashes as field separators, e.g.
   * M\PRI_MODE\00.
   */
  private static final String PRIMARY_MODE_LIVE = "/mci.cgi?command=M\\PRI_MODE\\00";
  private static final String PRIMARY_MODE_PLAYBACK = "/mci.cgi?command=M\\PRI_MODE\\02";

  private static final String SECONDARY_MODE_COMMAND_PREFIX = "/mci.cgi?command=M\\SEC_MODE\\";
  private static final String SET_SEGMENT_CAMERA_COMMAND_PREFIX = "/mci.cgi?command=M\\SET\\SEG_CAM\\";

  private static final String SEQUENCE_OFF_COMMAND_ALL_CAMERAS = "/mci.cgi?command=M\\SEQ\\0\\FFFF";
  private static final String SEQUENCE_ON_COMMAND_ALL_CAMERAS = "/mci.cgi?command=M\\SEQ\\1\\FFFF";
  private static final String HOLD_MODE_OFF = "/mci.cgi?command=M\\HOLD\\0";
  private static final String HOLD_MODE_ON = "/mci.cgi?command=M\\HOLD\\1";

  private static final String PLAYBACK_SPEED_COMMAND_PREFIX = "/mci.cgi?command=M\\PLAY_SPEED\\";
  private static final String GOTO_PLAYBACK_TIME_COMMAND_PREFIX = "/mci.cgi?command=M\\PLAY_GOTO\\";

  private static final String SELECT_CHANNEL_COMMAND_PREFIX = "/mci.cgi?command=M\\SEL_CHAN\\";

  /**
   * Keys are secondary mode values, values the matching SD Advanced screen mode; filled once by
   * the static block below.
   */
  private static final HashMap layoutToScreenModeMap = new HashMap();

  // Secondary mode values
  private static final Integer FULL = new Integer(1);
  private static final Integer QUAD = new Integer(2);
  private static final Integer MULT_9 = new Integer(3);
  private static final Integer MULT_16 = new Integer(4);
  private static final Integer MULT_8_PLUS_2 = new Integer(5);
  private static final Integer MULT_12_PLUS_1 = new Integer(6);
  private static final Integer MULT_4_PLUS_3 = new Integer(7);
  private static final Integer P_IN_P_TOP_LEFT = new Integer(8);

  // Screen mode values used by SD Advanced units
  private static final Integer SM_FULL = new Integer(0);
  private static final Integer SM_QUAD = new Integer(1);
  private static final Integer SM_MULT_8_PLUS_2 = new Integer(2);
  private static final Integer SM_MULT_12_PLUS_1 = new Integer(3);
  private static final Integer SM_MULT_16 = new Integer(4);
  private static final Integer SM_MULT_4_PLUS_3 = new Integer(5);
  private static final Integer SM_MULT_9 = new Integer(6);
  private static final Integer SM_P_IN_P_TOP_LEFT = new Integer(7);

  static {
    // Covers all eight secondary modes that translateLayoutToSecondaryMode can return, so
    // translateScreenMode always finds an entry for them.
    layoutToScreenModeMap.put(FULL, SM_FULL);
    layoutToScreenModeMap.put(QUAD, SM_QUAD);
    layoutToScreenModeMap.put(MULT_9, SM_MULT_9);
    layoutToScreenModeMap.put(MULT_16, SM_MULT_16);
    layoutToScreenModeMap.put(MULT_8_PLUS_2, SM_MULT_8_PLUS_2);
    layoutToScreenModeMap.put(MULT_12_PLUS_1, SM_MULT_12_PLUS_1);
    layoutToScreenModeMap.put(MULT_4_PLUS_3, SM_MULT_4_PLUS_3);
    layoutToScreenModeMap.put(P_IN_P_TOP_LEFT, SM_P_IN_P_TOP_LEFT);
  }

  /**
   * Only changes how the screen is split; cameras are placed into segments separately through
   * mapCamerasToLayout.
   */
  public void switchDisplayToLayout(BIVideoDisplayLayout layout) {
    int secondaryMode = translateLayoutToSecondaryMode(layout);
    setSecondaryMode(secondaryMode);
  }

  /**
   * Maps a layout's segment count to a secondary mode value; any count not listed, 0 included,
   * falls back to 1 (full screen). Example: a 9-segment layout
   * sends mode 3, a 10-segment layout sends mode 5.
   */
  private final static int translateLayoutToSecondaryMode(BIVideoDisplayLayout layout) {
    int segments = layout.getNumberOfSegments();
    switch (segments) {
      case 1: return FULL;
      case 2: return P_IN_P_TOP_LEFT;
      case 4: return QUAD;
      case 7: return MULT_4_PLUS_3;
      case 9: return MULT_9;
      case 10: return MULT_8_PLUS_2;
      case 13: return MULT_12_PLUS_1;
      case 16: return MULT_16;
      default:
        return FULL;
    }
  }

  /**
   * The map will assume that the array is in order of the segments.
   */
  public void mapCamerasToLayout(BOrd[] ords, BIVideoDisplayLayout layout) {
    // Returning before the clear keeps the previous segment assignments when no ords are given.
    if(ords == null) {
      return;
    }
    segmentToCameraIdMap.clear();

    // Bounded by the layout, not the array: extra ords are ignored and missing or BOrd.NULL
    // entries leave their segment unassigned.
    for(int i = 0; i < layout.getNumberOfSegments(); i++) {
      if ( (i > ords.length - 1) ||
           ords[i].equals(BOrd.NULL) ) {
        continue;
      }
      // The ord is resolved relative to the display component; null results and cameras that are
      // not BDedicatedCamera are skipped.
      BIVideoCamera camera = (BIVideoCamera) ords[i].get(display.asObject());
      if (camera != null && camera instanceof BDedicatedCamera) {
        camera.asObject().asComponent().lease();
        BDedicatedCameraDeviceId dcdi = (BDedicatedCameraDeviceId)
          ((BDedicatedCamera) camera).getVideoDeviceId();
        // Segments are numbered from 1, so ords[0] goes to segment 1.
        Integer segment = new Integer(i+1);
        Integer cameraId = new Integer(dcdi.getCameraId());
        segmentToCameraIdMap.put(segment, cameraId);
      }
    }
    Iterator iterator = segmentToCameraIdMap.keySet().iterator();
    NHttpRequest request = null;
    // Computed once so every assignment in this pass uses the same screen mode.
    int screenMode = getScreenModeForLayout(layout);

    while(iterator.hasNext()) {
      Integer segment = (Integer) iterator.next();
      Integer cameraId = (Integer) segmentToCameraIdMap.get(segment);

      // setSegmentCamera already sends each assignment; request only keeps the one from the final
      // iteration for the resend below.
      request = setSegmentCamera(screenMode, segment, cameraId);
    }
    // SD Advanced units get the last camera assignment sent once more
    if ((request != null) && isSdAdvanced()) {
      sendRequest(request);

    }
  }

  /**
   * For a 9-segment layout the secondary mode is 3; SD Advanced units get screen mode 6, other
   * units get 3 unchanged.
   */
  private final int getScreenModeForLayout(BIVideoDisplayLayout layout) {
    int secondaryMode = translateLayoutToSecondaryMode(layout);
    return (isSdAdvanced()) ? translateScreenMode(secondaryMode) : secondaryMode;
  }

  /**
   * Looks the value up in layoutToScreenModeMap, e.g. secondary mode 5 (8 plus 2) becomes screen
   * mode 2.
   */
  protected int translateScreenMode(int screenModeOrdinal) {
    Integer secondaryMode = new Integer(screenModeOrdinal);
    return ((Integer)layoutToScreenModeMap.get(secondaryMode)).intValue();
  }

/*########################################################################
# DedicatedVideoDisplayController
# Methods for controlling the DedicatedMicros Display Unit
########################################################################*/

  public void setPrimaryMode(BDedicatedDisplayPrimaryModeEnum mode) {
    NHttpRequest request = null;
    // Any mode other than live or playback leaves request null and nothing is sent.
    if (mode.equals(BDedicatedDisplayPrimaryModeEnum.live)) {
      request = makeHttpRequest(PRIMARY_MODE_LIVE);
    }
    else if (mode.equals(BDedicatedDisplayPrimaryModeEnum.playback)) {
      request = makeHttpRequest(PRIMARY_MODE_PLAYBACK);
    }

    if (request != null) {
      sendRequest(request);
    }
  }

  public void setSecondaryMode(int mode) {
    // The mode is appended as a plain decimal, e.g. 3 gives M\SEC_MODE\3.
    NHttpRequest request = makeHttpRequest(SECONDARY_MODE_COMMAND_PREFIX+mode);
    if (request != null) {
      sendRequest(request);
    }
  }

  /**
   * @param screenMode - a number that represents the screen mode used for subsequent camera assignments.
   * @param segmentId - The order of the segments is a left to right row by row ascent.
   * @param cameraId - a camera within the system
   */
  public NHttpRequest setSegmentCamera(int screenMode, int segmentId, int cameraId) {
    // Screen mode 6, segment 2, camera 5 gives M\SET\SEG_CAM\6\2\5; the request is returned so
    // mapCamerasToLayout can resend it.
    NHttpRequest request = makeHttpRequest(SET_SEGMENT_CAMERA_COMMAND_PREFIX+screenMode+"\\"+segmentId+"\\"+cameraId);
    if (request != null) {
      sendRequest(request);
    }
    return request;
  }

  /**
   * Command to activate or deactivate Sequence Mode
   * @param active - true = Sequence Mode active, false = Sequence Mode inactive
   */
  public void setSequenceMode(boolean active) {
    NHttpRequest request = null;
    // Both sequence commands end in FFFF, so they apply to all cameras at once.
    if (active) {
      request = makeHttpRequest(SEQUENCE_ON_COMMAND_ALL_CAMERAS);
    }
    else {
      request = makeHttpRequest(SEQUENCE_OFF_COMMAND_ALL_CAMERAS);
    }
    if (request != null) {
      sendRequest(request);
    }
  }

  /**
   * Command to activate or deactivate Hold Mode
   * @param active - true = Hold Mode active, false = Hold Mode inactive
   */
  public void setHoldMode(boolean active) {
    NHttpRequest request = null;
    if (active) {
      request = makeHttpRequest(HOLD_MODE_ON);
    }
    else {
      request = makeHttpRequest(HOLD_MODE_OFF);
    }
    if (request != null) {
      sendRequest(request);
    }
  }

  /**
   * Sets the playback speed.<p>
   */
  public void setPlaybackSpeed(BDedicatedDisplayPlaybackSpeedEnum speed) {
    NHttpRequest request = null;
    String command = PLAYBACK_SPEED_COMMAND_PREFIX;
    // Positive ordinals get an explicit plus sign, e.g. 2 gives PLAY_SPEED\+2; other ordinals are
    // appended as they are, e.g. 0 gives PLAY_SPEED\0.
    if (speed.getOrdinal() > 0) {
      command = new StringBuffer().append(command).append('+').append(speed.getOrdinal()).toString();
    }
    else {
      command = new StringBuffer().append(command).append(speed.getOrdinal()).toString();
    }

    request = makeHttpRequest(command);

    if (request != null) {
      sendRequest(request);
    }
  }
  /**
   * Jump within the playback video
   */
  public void gotoPlaybackTime(BAbsTime time, int offset) {
    // Out of range parameters are ignored.
    // The range for the DedicatedMicros protocol is 1999-2037 and -11 to + 11 range for offset.
    int year = time.getYear();
    // Out-of-range values return silently; no request is built or sent.
    if (year < 1999 || year > 2037) {
      return;
    }
    if (offset < -11 || offset > 11) {
      return;
    }
    int month = time.getMonth().getMonthOfYear();
    int day = time.getDay();
    int hour = time.getHour();
    int minute = time.getMinute();
    int second = time.getSecond();

    // Fields are unpadded decimals separated by backslashes, so month 3 and minute 7 appear as 3
    // and 7, and an offset of -2 ends the command with -2.
    StringBuffer commandParms = new StringBuffer()
      .append(year).append('\\')
      .append(month).append('\\')
      .append(day).append('\\')
      .append(hour).append('\\')
      .append(minute).append('\\')
      .append(second).append('\\')
      .append(offset)
      ;

    NHttpRequest request = makeHttpRequest(GOTO_PLAYBACK_TIME_COMMAND_PREFIX+commandParms.toString());
    if (request != null) {
      sendRequest(request);
    }
  }
  /**
   * set the video to come from a channel on the dvr
   * @param channelEnum - the channel; its ordinal plus one is sent as the channel number
   */
  public void selectChannel(BDedicatedDvrChannelEnum channelEnum) {
    // Ordinal 0 is sent as channel 1.
    int channelNumber = channelEnum.getOrdinal() + 1;
    NHttpRequest request = makeHttpRequest(SELECT_CHANNEL_COMMAND_PREFIX+channelNumber);
    if (request != null) {
      sendRequest(request);
    }
  }

/*########################################################################
# DedicatedVideoDisplayController
# Helper methods for this class
########################################################################*/

  private final BNWorker worker() {
    // Resolved on first use through network() and cached, so every command shares the same async
    // worker.
    if (worker == null) {
      worker = network().getAsync();
    }
    return worker;
  }

  private final BDedicatedMicrosNetwork network() {
    if (network == null) {
      // The network is taken from the DVR and cached in the field.
      network = (BDedicatedMicrosNetwork) dvr().getNetwork();
    }
    return network;
  }

  private final BDedicatedDvr dvr() {
    if (dvr == null) {
      // The DVR is the parent of the display's device extension; the cast fails if that parent is
      // not a BDedicatedDvr.
      dvr = (BDedicatedDvr) ((BComponent) display.getDisplayDeviceExt()).getParent();
    }
    return dvr;
  }

  private final BDedicatedVideoDisplay display() {
    // Narrows the inherited display to read its port and escape setting.
    return (BDedicatedVideoDisplay) display;
  }

  private final HttpComm comm() {
    // Called on the worker thread for each send; a failure is only traced and yields null.
    try {
      return network().hcomm();
    }
    catch (Exception e) {
      // Only traced; a null comm makes the later send fail and be traced as well.
      if (log.isTraceOn()) {
        log.trace("Error retrieving HTTP comm", e);
      }
      return null;
    }
  }

  final private NHttpRequest makeHttpRequest(String command) {
    // With escaping on, M\HOLD\1 is sent as M%5CHOLD%5C1.
    if (display().getEscapeCommands()) {
      command = TextUtil.replace(command, "\\", ENCODED_BACK_SLASH);
    }
    // The port of the DVR's HTTP address is overwritten with the display's port before the request
    // is built.
    BIpAddress address = dvr().httpAddress();
    address.setPort(display().getPort());
    NHttpRequest request = new NHttpRequest(address, "GET", command);
    request.setUsernamePassword(dvr().getCredentials());
    request.setResponseTimeOut(RESPONSE_TIMEOUT);
    return request;
  }

  final private NHttpResponse sendRequest(NHttpRequest request) {
    // The work is deferred; the DVR status and the comm are read only when the worker runs it.
    final Runnable task = new Runnable()
    {
      public final void run()
      {
        BDedicatedDvr dvr = dvr();
        // An invalid DVR status drops the command, with only a trace message.
        if ( !dvr.getStatus().isValid() )
        {
          if (log.isTraceOn())
          {
            log.trace("Cannot send request. Dvr status is " + dvr.getStatus());
          }
          return;
        }
        HttpComm comm = comm();
        try
        {
          // Failures here are only traced; the caller never learns whether the command reached the
          // unit.
          comm.sendRequest(request);
        }
        catch (Exception e)
        {
          if (log.isTraceOn())
          {
            log.trace("Error sending request", e);
          }
        }
      }
    };

    // execute on a worker thread
    worker().post(task);
    // The response is never read, so callers always get null.
    return null;
  }

  private final boolean isSdAdvanced() {
    boolean isSdAdvanced = false;
    // The port alone decides the unit type; no query is sent to the device.
    if (display().getPort() == SD_ADVANCED_PORT) {
      isSdAdvanced = true;
    }
    return isSdAdvanced;
  }

/*########################################################################
# DedicatedVideoDisplayController life cycle and local methods
########################################################################*/

  public void cleanup()
  {
    // Empties the segment map but keeps it, so later mapCamerasToLayout calls can reuse it.
    segmentToCameraIdMap.clear();
  }

  private final void initSegmentMap() {
    // Must run before mapCamerasToLayout, which calls clear on this map.
    segmentToCameraIdMap = new HashMap();
  }

  /**
   * Calls initSegmentMap right after super, so the map exists before any other method is called.
   */
  protected DedicatedVideoDisplayController(BIVideoDisplay display) {
    super(display);
    initSegmentMap();
  }

  /**
   * Keys are 1-based segment numbers and values camera ids; rebuilt on each mapCamerasToLayout
   * call with a non-null array.
   */
  private Map segmentToCameraIdMap;

  /**
   * Caches for the lazy getters above; null until first use.
   */
  private BDedicatedMicrosNetwork network;
  private BDedicatedDvr dvr;
  private BNWorker worker;
}
