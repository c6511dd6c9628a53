/*
 * Models one camera on a DVR. Pan, tilt, focus, iris, zoom and preset actions become request
 * messages sent over the network's UDP comm to the DVR's UDP address. Ping, camera time, detection
 * enabling, alarm recording and playback pause go through DmHttpUtil over HTTP, using the DVR's
 * credentials. enableDetect holds the last detection state sent; it is cleared when status goes
 * down and reconciled asynchronously when the camera is up. mostRecentPlaybackType remembers the
 * previous playback mode, so a switch from live to a fast or slow mode sends a pause first.
 */
package com.tridium.ndedicatedMicros.camera;

import com.tridium.ndedicatedMicros.BDedicatedMicrosNetwork;
import com.tridium.ndedicatedMicros.IDedicatedVideoServer;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.ndedicatedMicros.event.BDedicatedEventCameraExt;
import com.tridium.ndedicatedMicros.event.BDedicatedEventProxyExt;
import com.tridium.ndedicatedMicros.event.BDedicatedVideoEventRecall;
import com.tridium.ndedicatedMicros.messages.DedicatedFocusControlReq;
import com.tridium.ndedicatedMicros.messages.DedicatedIrisControlReq;
import com.tridium.ndedicatedMicros.messages.DedicatedMoveToPresetReq;
import com.tridium.ndedicatedMicros.messages.DedicatedPanTiltReq;
import com.tridium.ndedicatedMicros.messages.DedicatedStorePresetReq;
import com.tridium.ndedicatedMicros.messages.DedicatedZoomReq;
import com.tridium.ndedicatedMicros.util.DmHttpUtil;
import com.tridium.ndedicatedMicros.util.DmVideoStreamUtil;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.videoDriver.alarm.BIVideoAlarmRecorder;
import com.tridium.videoDriver.enums.BPlaybackTypeEnum;
import com.tridium.videoDriver.enums.BVideoFocusEnum;
import com.tridium.videoDriver.enums.BVideoIrisEnum;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.videoDriver.event.BIVideoEventProvider;
import com.tridium.videoDriver.event.BVideoEventRecall;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.fox.BFoxVideoSource;

import java.net.URLEncoder;
import java.util.StringTokenizer;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;
import javax.baja.util.BTypeSpec;

/**
 * BDedicatedCamera represents a single camera on a Dedicated Micros DVR.
 *
 */
public class BDedicatedCamera
  extends
  BVideoCamera
  implements
  BIVideoAlarmRecorder,
  IDedicatedVideoServer,
  BIVideoEventProvider
{

    /*<properties>*/
  public static final Property videoDeviceId = newProperty(0, new BDedicatedCameraDeviceId(), SfUtil.incl("ed"));

  /**
   * Limits the fast, medium and slow speed properties to the range 0 to 15.
   */
  private static BFacets speedFacets = BFacets.make("min", BInteger.make(0), "max", BInteger.make(15));
  /**
   * Limits the three frame-rate properties to 1 to 30, labelled in frames per second.
   */
  private static BFacets frameRateFacets = BFacets.make("units", BUnit.make("fps", BDimension.NULL), "min", BInteger.make(1), "max", BInteger.make(30));

  public static final Property fastSpeed = newProperty(0, 10, SfUtil.incl("ed.un", speedFacets));

  public int getFastSpeed() { return getInt(fastSpeed); }

  public void setFastSpeed(int v) { setInt(fastSpeed, v, null); }

  public static final Property mediumSpeed = newProperty(0, 5, SfUtil.incl("ed.un", speedFacets));

  public int getMediumSpeed() { return getInt(mediumSpeed); }

  public void setMediumSpeed(int v) { setInt(mediumSpeed, v, null); }

  public static final Property slowSpeed = newProperty(0, 2, SfUtil.incl("ed.un", speedFacets));

  public int getSlowSpeed() { return getInt(slowSpeed); }

  public void setSlowSpeed(int v) { setInt(slowSpeed, v, null); }

  /**
   * The low, medium and high frame rates (defaults 4, 15 and 30) satisfy IDedicatedVideoServer.
   */
  public static final Property loFrameRate = newProperty(0, 4, SfUtil.incl("ed.un", frameRateFacets));

  public int getLoFrameRate() { return getInt(loFrameRate); }

  public void setLoFrameRate(int v) { setInt(loFrameRate, v, null); }

  public static final Property medFrameRate = newProperty(0, 15, SfUtil.incl("ed.un", frameRateFacets));

  public int getMedFrameRate() { return getInt(medFrameRate); }

  public void setMedFrameRate(int v) { setInt(medFrameRate, v, null); }

  public static final Property hiFrameRate = newProperty(0, 30, SfUtil.incl("ed.un", frameRateFacets));

  public int getHiFrameRate() { return getInt(hiFrameRate); }

  public void setHiFrameRate(int v) { setInt(hiFrameRate, v, null); }

  /**
   * The default range has nine entries with ordinals 1 to 9. It also supplies the static default
   * argument of both preset actions.
   */
  public static final Property presetText = newProperty(0, BEnumRange.make(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9 }, new String[] {"$31", "$32", "$33", "$34", "$35", "$36", "$37", "$38", "$39" }), null);

  public static final Property events = newProperty(0, new BDedicatedEventCameraExt(), null);

  public BPointDeviceExt getEvents()
  {
    return (BPointDeviceExt)get(events);
  }

  public void setEvents(BPointDeviceExt v)
  {
    set(events, v, null);
  }

  public static final Property eventRecaller = newProperty(6, new BDedicatedVideoEventRecall(), null);

  public BVideoEventRecall getEventRecaller()
  {
    return (BVideoEventRecall)get(eventRecaller);
  }

  public void setEventRecaller(BVideoEventRecall v)
  {
    set(eventRecaller, v, null);
  }
  /*</properties>*/

  public static final int MAX_PRESET = 30;

  public static final int MIN_PRESET = 1;

  public BEnumRange getPresetText() { return (BEnumRange)get(presetText); }

  public void setPresetText(BEnumRange v) { set(presetText, v, null); }

  /*<actions>*/
  public static final Action moveToPreset = newAction(20, BDynamicEnum.make(0, (BEnumRange) presetText.getDefaultValue()), null);

  /**
   * Invoking the action runs doMoveToPreset through the action framework.
   */
  public void moveToPreset(BValue v) { invoke(moveToPreset, v, null); }

  public static final Action storePreset = newAction(20, BDynamicEnum.make(0, (BEnumRange) presetText.getDefaultValue()), null);

  public void storePreset(BValue v) { invoke(storePreset, v, null); }
  /*</actions>*/

  /*<type>*/
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BDedicatedCamera.class);
  /*</type>*/

  public Type getNetworkType()
  {
    return BDedicatedMicrosNetwork.TYPE;
  }

  public Action getMoveToPresetAction()
  {
    return moveToPreset;
  }

  public Action getStorePresetAction()
  {
    return storePreset;
  }

  public void doPing() throws Exception
  {
    try
    {
      // Fetching the camera-fail data serves as a reachability probe. Any exception, whether from
      // the request, from hcomm or from the credentials lookup, is reported through pingFail with
      // its message instead of propagating.
      DmHttpUtil.getCamfail(hcomm(), httpAddress(), getDedicatedDvr().getCredentials());
      pingOk();
    }
    catch (Exception e)
    {
      pingFail(e.getLocalizedMessage());
    }
  }

  /**
   * Hook for subclasses; it runs after the license check and before the base class startup.
   */
  protected void dmCameraStarted() {}

  public final void videoCameraStarted()
    throws Exception
  {
    // A non-null String from the network's fw call is treated as a license problem and passed to
    // configFatal as the reason. Null means the camera limit is not exceeded.
    final String badLicense = (String)
      getNetwork().fw(501, "camera.limit", null, null, null);
    if (badLicense != null)
      configFatal(badLicense);

    dmCameraStarted();
    super.videoCameraStarted();
  }

  public BValue getActionParameterDefault(Action action)
  {
    if (action.equals(moveToPreset) || action.equals(storePreset))
    {
      BEnumRange er = getPresetText();
      int[] ords = er.getOrdinals();
      // The default argument is the first ordinal of the current preset range, or 0 when the range
      // has no ordinals. With the built-in range this gives 1.
      return BDynamicEnum.make((ords == null || ords.length == 0) ? 0 : ords[0], er);
    }
    return super.getActionParameterDefault(action);
  }

  public void doMoveToPreset(BValue v)
  {
    udpSend(new DedicatedMoveToPresetReq(this, (BDynamicEnum)v));
  }

  public void doStorePreset(BValue v)
  {
    BDynamicEnum en = (BDynamicEnum)v;
    // The range carried by the argument is saved as presetText before sending. Text edited in the
    // action dialog therefore becomes the default range for later preset actions.
    setPresetText(en.getRange());
    udpSend(new DedicatedStorePresetReq(this, en));
  }

  public BAbsTime getCameraTime()
  {
    try
    {
      // Any failure, including no reachable DVR, yields null instead of an exception.
      return DmHttpUtil.getCurrentAbsTime(hcomm(), httpAddress(), getDedicatedDvr().getCredentials());
    }
    catch (Exception ignore)
    {
      return null;
    }
  }

  public void onMove(BVideoPanTiltEnum dir)
  {
    udpSend(new DedicatedPanTiltReq(this, dir));
  }

  public void onFocusControl(BVideoFocusEnum focusMode)
  {
    // A real focus command is always followed at once by a none command, so each call sends start
    // then stop. For example, near sends two messages (near, none), while none sends a single
    // none.
    if (focusMode != BVideoFocusEnum.none)
      udpSend(new DedicatedFocusControlReq(this, focusMode));
    udpSend(new DedicatedFocusControlReq(this, BVideoFocusEnum.none));
  }

  public void onIrisControl(BVideoIrisEnum irisMode)
  {
    // Works like focus: a non-none iris mode is sent and then followed by a none message.
    if (irisMode != BVideoIrisEnum.none)
      udpSend(new DedicatedIrisControlReq(this, irisMode));
    udpSend(new DedicatedIrisControlReq(this, BVideoIrisEnum.none));
  }

  public void onZoom(BVideoZoomEnum dir)
  {
    udpSend(new DedicatedZoomReq(this, dir));
  }

  /**
   * Asynchronously brings the DVR's detection setting for this camera
   * in line with whether any of the event points want detection enabled.
   */
  public void verifyEnableDetection()
  {
    // Nothing to do while the camera is down.
    if (!isDown())
    {
      // The loop re-reads the desired state after each HTTP call, so an event point changed during
      // a request is caught. It stops once the last sent state matches. On an exception it returns
      // with enableDetect at the last successful value, and a later call retries.
      postAsync(new Runnable()
      {
        public final void run()
        {
          try
          {
            for (boolean want; (want = isDetectionEnabledDesired()) != enableDetect;)
            {
              DmHttpUtil.enableDetection(hcomm(), httpAddress(), getCameraId(), want, getDedicatedDvr().getCredentials());
              enableDetect = want;
            }
          }
          catch (Exception e)
          {
            return;
          }
        }
      });
    }
  }

  private final boolean isDetectionEnabledDesired()
  {
    // Detection is wanted if any event point's proxy extension reports it enabled. No points means
    // false. The cast expects each point's proxy extension to be a BDedicatedEventProxyExt.
    BControlPoint[] points = getEvents().getPoints();
    for (int i=0; i<points.length; i++)
      if (((BDedicatedEventProxyExt)points[i].getProxyExt()).isDetectionEnabled())
        return true;
    return false;
  }

  /**
   * Last detection state successfully sent, shared between changed and the async runnable. It
   * starts false, so nothing is sent while no event point wants detection.
   */
  boolean enableDetect = false;
  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    // When the camera goes down the flag is cleared, so after recovery an enabled state is sent
    // again. When it comes back up, verifyEnableDetection reconciles the state.
    if (p.equals(status))
    {
      if (isDown())
        enableDetect = false;
      else  
        verifyEnableDetection();
    }
  }

  public void startRecordingAlarm(BAlarmRecord alarm)
  {
    // The message is cut to 31 characters; a blank or missing text becomes "none", which also
    // keeps replaceBlank from being given a string without a word.
    String dmText = ((BString)alarm.getAlarmData().get("msgText", BString.make("none"))).toString();

    // The message is cut to its first 31 characters, so a 40-character text keeps only characters
    // 0 to 30.
    if (dmText.length() > 31)
      dmText = dmText.substring(0, 31);
    if (dmText.trim().length() == 0)
      dmText = "none";

    try
    {
      // Spaces become literal "$20" separators and the result is then URL-encoded, which turns
      // each '$' into "%24". For example, "door open" becomes "door$20open" and then
      // "door%2420open".
      String flatMsg = URLEncoder.encode(replaceBlank(dmText), "UTF-8");
      DmHttpUtil.startRecording(hcomm(), httpAddress(), getCameraId(), flatMsg, getDedicatedDvr().getCredentials());
    }
    catch (Exception e)
    {
      // Wrapping the failure keeps the cause for the alarm caller, since this method declares no
      // checked exception.
      throw new BajaRuntimeException("Unable to start recording", e);
    }
  }

  private final String replaceBlank(String originalString)
  {
    // StringTokenizer skips empty tokens, so runs of spaces collapse into one "$20" and leading or
    // trailing spaces are dropped.
    StringTokenizer st = new StringTokenizer(originalString, " ");
    StringBuffer sb = new StringBuffer();

    // Throws if the string has no non-space token; the caller makes a blank text "none" first.
    sb.append(st.nextToken());

    while (st.hasMoreElements())
    {
      sb.append("$20").append(st.nextToken());
    }
    return sb.toString();
  }

  public IVideoDecoder makeVideoDecoder(BPlaybackParams params)
  {
    // A new decoder is made for each playback; the params are not consulted.
    return new DedicatedMicrosVideoDecoder();
  }

  protected BPlaybackTypeEnum mostRecentPlaybackType;

  public void streamToDestination(BPlaybackParams params, IVideoDestination dest)
  {
    final BPlaybackTypeEnum nu = params.getPlaybackType();
    // mostRecentPlaybackType starts null, so the first request never pauses. A pause failure is
    // ignored, and streaming goes ahead anyway.
    if (mostRecentPlaybackType == BPlaybackTypeEnum.live &&
        (nu == BPlaybackTypeEnum.fastFwd ||
         nu == BPlaybackTypeEnum.fastRew ||
         nu == BPlaybackTypeEnum.slowFwd ||
         nu == BPlaybackTypeEnum.slowRew))
    {
      // A copy is used so the caller's params keep their new playback type when the pause request
      // is built.
      BPlaybackParams pause = (BPlaybackParams)params.newCopy();
      pause.setPlaybackType(BPlaybackTypeEnum.pause);

      try
      {
        DmHttpUtil.pause(hcomm(), httpAddress(), getCameraId(), pause, getDedicatedDvr().getCredentials());
      }
      catch (Exception e)
      {
      }
    }
    // The mode is recorded before streaming, whether or not the stream then succeeds.
    mostRecentPlaybackType = nu;
    DmVideoStreamUtil.streamToDestination(this, params, dest);
  }

  public void initPlaybackParams(final BPlaybackParams params, IVideoSession sess)
  {
    final BFacets parmFacets = params.getVideoFacets();

    // Checks whether the session owning this camera is a fox session.
    final boolean isFox =
      BOrd.toSession(this).getType().
        is(BTypeSpec.make("fox:FoxSession").getResolvedType());

    if (isFox)
    {
      // The fox workbench remote session id goes in the upper 16 bits and the video session id in
      // the lower 16. For example, remote 3 and video 5 give 0x00030005 (196613). A video id above
      // 0xFFFF would overlap the upper half.
      final int sessionId =
        (BFoxVideoSource.getFoxWorkbenchRemoteSessionId(this) << 16) | sess.getVideoSessionId();

      final BFacets fox = BFacets.make("dmId", BInteger.make(sessionId));

      // The dmId facet is merged into the existing video facets. For sessions that are not fox,
      // params are left unchanged.
      params.setVideoFacets(BFacets.make(parmFacets, fox));
    }
  }

  public int getCameraId()
  {
    // Assumes videoDeviceId holds a BDedicatedCameraDeviceId; any other value throws
    // ClassCastException.
    return ((BDedicatedCameraDeviceId)getVideoDeviceId()).getCameraId();
  }

  public BIpAddress httpAddress()
  {
    // The addresses come from getDvr cast to BDedicatedDvr, while credentials come from
    // getDedicatedDvr, which walks up the parents.
    return ((BDedicatedDvr)getDvr()).httpAddress();
  }

  public BIpAddress udpAddress()
  {
    return ((BDedicatedDvr)getDvr()).udpAddress();
  }

  public HttpComm hcomm()
    throws Exception
  {
    // The comms belong to the network, so every camera on it shares the same HTTP and UDP comm.
    return ((BDedicatedMicrosNetwork)vnetwork()).hcomm();
  }

  public NComm ucomm()
    throws Exception
  {
    return ((BDedicatedMicrosNetwork)vnetwork()).ucomm();
  }

  public void udpSend(NMessage msg)
  {
    try
    {
      // Each message gets the DVR's UDP address and the DVR-wide response timeout before sending.
      // Any failure, including building the comm, is rethrown unchecked to the PTZ or preset
      // caller.
      msg.setAddress(udpAddress());
      msg.setResponseTimeOut(BDedicatedDvr.RESP_TIME_OUT);
      ucomm().sendMessage(msg);
    }
    catch (Exception e)
    {
      throw new BajaRuntimeException(e);
    }
  }

  public BDedicatedDvr getDedicatedDvr()
  {
    BComplex c = getParent();
    // Walks up the ancestors until it finds a BDedicatedDvr and returns null if there is none.
    // Callers that then call getCredentials would fail, which doPing and getCameraTime catch.
    while (c != null && !(c instanceof BDedicatedDvr))
      c = c.getParent();
    return (BDedicatedDvr)c;
  }
}
