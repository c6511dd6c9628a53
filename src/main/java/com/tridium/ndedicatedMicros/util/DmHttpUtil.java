/*
 * Builds and sends the DVR's CGI and form requests for events, replay control, recording, motion
 * detection, camera titles, failure flags and clock sync, and parses their plain-text replies.
 * Every call goes through the synchronized get, which issues one GET with the given credentials
 * and a 15 second timeout, so requests from all callers of this class run one at a time. Camera
 * numbers are 1-based and become bit positions in masks or indexes into arrays. enableDetection
 * reads the current motion settings before writing, and syncTime reads the DVR clock before
 * deciding whether to set it.
 */
package com.tridium.ndedicatedMicros.util;

import com.tridium.driver.util.StringUtil;
import com.tridium.ndedicatedMicros.event.DmEvent;
import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.comm.http.NHttpRequest;
import com.tridium.ndriver.comm.http.NHttpResponse;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.videoDriver.event.BRetrieveActionParam;
import com.tridium.videoDriver.event.BVideoEvent;
import com.tridium.videoDriver.videoStream.BPlaybackParams;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.math.BigInteger;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.StringTokenizer;

import javax.baja.nre.util.Array;
import javax.baja.nre.util.TextUtil;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BajaRuntimeException;

/**
 * A grab bag of utility functions wrapping common DedicatedMicros http functions
 *
 */
public class DmHttpUtil
{

  /**
   * Get an array of events from the device. 
   * 
   * @param comm the HTTP communicator
   * @param address the DVR address
   * @param cameraNbr, the cameraNumber (1-based) to report events for
   * @param action the action params which identify which events we are looking 
   *               for
   * @param credentials the credentials
   * @return the video events
   */
  public static BVideoEvent[] getEvents(HttpComm comm, BIpAddress address, 
                                        int cameraNbr, BRetrieveActionParam action,
                                        BUsernameAndPassword credentials)
    throws Exception
  {
    // The query asks for up to getNumEvents events as CSV, starting at the action's time index
    // converted from milliseconds to seconds since the epoch.
    StringBuffer sb = new StringBuffer();
    sb.append("/events.cgi?");
    sb.append("time=").append(action.getTimeIndex().getMillis()/1000); // Utc
    sb.append("&mode=read");
    sb.append("&format=csv");
    sb.append("&listlength=").append(action.getNumEvents());
    // One bit per camera, sent in hex: camera 5 gives 1<<4 = 16, which is written as "10".
    int mask = 1<<(cameraNbr-1);
    sb.append("&cammask=").append(Integer.toString(mask, 16));
    String req = sb.toString();
    
    // The reply body is decoded with the platform default charset and read line by line.
    byte[] data = get(comm, address, req, credentials).getData();
    LineNumberReader lnr = 
      new LineNumberReader(new InputStreamReader(new ByteArrayInputStream(data)));
    Array v = new Array(BVideoEvent.class);
    // Every line of the reply is parsed as one DmEvent, and the events keep the order of the
    // reply.
    for (String line = lnr.readLine(); line != null; line = lnr.readLine())
      v.add(new DmEvent(line).getVideoEvent());

    return (BVideoEvent[])v.trim();
  }
  
  /**
   * Stops replay of the given camera.
   * 
   * @param comm the HTTP communicator
   * @param address the DVR address
   * @param cameraNbr the cameraNumber (1-based)
   * @param params the playback params identifying the version & time
   * @param credentials the credentials
   */
  public static void pause(HttpComm comm, BIpAddress address,
                           int cameraNbr,  BPlaybackParams params,
                           BUsernameAndPassword credentials)
    throws Exception
  {
    StringBuffer sb = new StringBuffer(); 
    sb.append("/replay_pic.cgi?cam=").append(cameraNbr);
    // The id is sent unsigned; a missing dmId (-1) becomes 0xffffffff and is skipped.
    long versionId = (params.getVideoFacets().geti("dmId", -1) & 0xffffffffL); 
    // A dmId facet of 7 adds "&id=7"; a negative dmId other than -1 is sent as its unsigned 32-bit
    // value.
    if (versionId != 0xffffffffL)
      sb.append("&id=").append(versionId);
    sb.append("&control=").append("STOP");
    // The time is -1 when the params have no time index, and that -1 is sent unchanged.
    long timeIndex = getControlTimeStampUtc(params);
    sb.append("&time=").append(timeIndex);
    get(comm, address, sb.toString(), credentials);
  }
  
  /**
   * Asks the DVR to start a high-resolution recording on the camera, with the description appended
   * as the text parameter exactly as given.
   */
  public static void startRecording(HttpComm comm, BIpAddress address,
                                    int cameraNbr, String description,
                                    BUsernameAndPassword credentials)
    throws Exception
  {
    StringBuffer sb = new StringBuffer();
    sb.append("/async_record.cgi?");
    sb.append("cam=").append(cameraNbr);
    sb.append("&resolution=hi");
    sb.append("&text=");
    sb.append(description);
    
    get(comm, address, sb.toString(), credentials);
  }
  
  /**
   * Reads vmd_active and returns its first comma-separated field as a decimal number; a null or
   * zero-length split result raises a BajaRuntimeException that carries the reply text.
   */
  public static BigInteger getMotionDetected(HttpComm comm, BIpAddress address,
                                             BUsernameAndPassword credentials)
    throws Exception
  {
    byte[] data = get(comm, address, 
      "/variable.cgi?variable=vmd_active", credentials).getData();
    String reply = new String(data, 0, data.length);
    String[] parts = TextUtil.splitAndTrim(reply, ',');
    if ((parts == null) || (parts.length == 0))
      throw new BajaRuntimeException("Invalid HTTP Reply: " + reply);
    return new BigInteger(parts[0], 10);
  }
  
  public static void enableDetection(HttpComm comm, BIpAddress address,
                                     int cameraNbr, boolean enable,
                                     BUsernameAndPassword credentials)
    throws Exception
  {
    // Camera 3 maps to bit 2 of vmd_enable and to index 2 of act_actions.
    int cameraIndex = cameraNbr -1;
    boolean updateRequired = false;
    BigInteger vmd_enable = getVmdEnable(comm, address, credentials); 
    // Example: with vmd_enable 5 (bits 0 and 2), camera 3 and enable false, bit 2 is set, so it is
    // flipped and vmd_enable becomes 1.
    if (vmd_enable.testBit(cameraIndex) != enable)
    {
      vmd_enable = vmd_enable.flipBit(cameraIndex);
      updateRequired = true;
    }
    
    // The camera's act_actions entry is set to 1 when enabling and to 0 when disabling; the array
    // must have at least cameraNbr entries or indexing throws.
    int[] act_actions = getActActions(comm, address, credentials);
   int val_recordVideo = enable ? 1 : 0;
    if (act_actions[cameraIndex] != val_recordVideo)
    {
      act_actions[cameraIndex] = val_recordVideo;
      updateRequired = true;
    }
    
    // The form is sent only when either value changed. It carries vmd_enable in decimal and the
    // whole act_actions array, so entries for other cameras are written back as they were read.
    if (updateRequired)
    {
      String request = new StringBuffer("/vmd.frm?")
        .append("vmd_enable=").append(vmd_enable)
        .append("&act_actions[0]=").append(StringUtil.toString(act_actions))
        .toString();
      get(comm, address, request, credentials);
    }  
  }
  
  /**
   * Returns the first comma-separated field of the vmd_enable reply parsed as decimal; bit n-1
   * stands for camera n, as enableDetection uses it.
   */
  public static BigInteger getVmdEnable(HttpComm comm, BIpAddress address,
                                        BUsernameAndPassword credentials)
    throws Exception
  {
    byte[] data = get(comm, address, 
      "/variable.cgi?variable=vmd_enable", credentials).getData();
    String reply = new String(data, 0, data.length);
    String[] parts = TextUtil.splitAndTrim(reply, ',');
    return new BigInteger(parts[0]);
  }
  
  public static int[] getActActions(HttpComm comm, BIpAddress address,
                                    BUsernameAndPassword credentials)
    throws Exception
  {
    String req = "/variable.cgi?variable=act_actions[]";
    NHttpResponse rsp = get(comm, address, req, credentials);
    // The act_actions reply text is handed to StringUtil for parsing into ints.
    return StringUtil.getIntArray(new String(rsp.getData()));
  }
  
  /**
   * Splits the c_title reply on commas, trims each title and strips one leading and one trailing
   * double quote; StringTokenizer skips empty fields between adjacent commas.
   */
  public static String[] getCameraTitles(HttpComm comm, BIpAddress address,
                                         BUsernameAndPassword credentials)
    throws Exception
  {
    String req = "/variable.cgi?variable=c_title[]";
    NHttpResponse rsp = get(comm, address, req, credentials);
    Array v = new Array(String.class);
    String s = new String(rsp.getData());
    StringTokenizer st = new StringTokenizer(s, ",");
    while (st.hasMoreTokens())
    {
      String temp = st.nextToken().trim();
      if (temp.startsWith("\""))
        temp = temp.substring(1);
      if (temp.endsWith("\""))
        temp = temp.substring(0, temp.length()-1);
      v.add(temp);
    }
    return (String[])v.trim();
  }
  
  public static BigInteger getCamfail(HttpComm comm, BIpAddress address,
                                      BUsernameAndPassword credentials)
    throws Exception
  {
    byte[] data = get(comm, address, 
      "/variable.cgi?variable=cam_fail", credentials).getData();
    String s = new String(data, 0, data.length);
    // The whole cam_fail reply is parsed as one hexadecimal number, so surrounding whitespace or
    // extra fields make BigInteger throw NumberFormatException.
    return new BigInteger(s, 16);
  }
  
  /**
   * @return the current time of the DVR in seconds since Jan 1, 1970 utc
   */
  public static long getCurrentTimeSec(HttpComm comm, BIpAddress address,
                                       BUsernameAndPassword credentials)
    throws Exception
  {
    byte[] data = get(comm, address, 
      "/variable.cgi?variable=current_julian", credentials).getData();
    String s = new String(data, 0, data.length);
    // The reply must be only the decimal digits of the seconds count, or Long.parseLong throws.
    return Long.parseLong(s);
  }
  
  public static BAbsTime getCurrentAbsTime(HttpComm comm, BIpAddress address,
                                           BUsernameAndPassword credentials)
    throws Exception
  {
    // The seconds are scaled to milliseconds for BAbsTime.
    return BAbsTime.make(getCurrentTimeSec(comm, address, credentials)*1000);
  }
  
  /**
   * 
   * @param dvrToleranceSec if &lt;0 then set the time 
   */
  public static void syncTime(HttpComm comm, BIpAddress address,
                              long dvrToleranceSec,
                              BUsernameAndPassword credentials)
    throws Exception
  {
    long deviceSec = getCurrentTimeSec(comm, address, credentials);
    // Compares the DVR clock with this host's clock in whole seconds. A tolerance of 30 with a 45
    // second gap sets the time, and a negative tolerance always sets it because the gap is never
    // negative.
    long diff = Math.abs((System.currentTimeMillis()/1000) - deviceSec);
    if (diff > dvrToleranceSec)
      setTime(comm, address, credentials);
  }

  public static void setTime(HttpComm comm, BIpAddress address,
                             BUsernameAndPassword credentials)
    throws Exception
  {
    StringBuffer sb = new StringBuffer();
    sb.append("/main.frm?");
    
    
    // One timestamp feeds all three values, so the offset, the clock value and rnd agree.
    BAbsTime now = BAbsTime.now();
    
    long utcSec = now.getMillis()/1000;
    // The zone offset of now is in milliseconds and is sent as seconds; for example -18000000 ms
    // becomes -18000.
    long offsetSec = Math.round(now.getTimeZoneOffset()/1000L);
    sb.append("utc_offset=").append(offsetSec);
    sb.append("&current_julian=").append(utcSec);
    // rnd carries the same instant in milliseconds, so calls made in different milliseconds send
    // different URIs.
    sb.append("&rnd=").append(now.getMillis());
    
    get(comm, address, sb.toString(), credentials);
  }
  
  /**
   * Returns the time index in seconds since the epoch, or -1 when the time index is null; makeUri
   * and the replay builders test for that -1.
   */
  public static long getControlTimeStampUtc(BPlaybackParams params)
  {
    long timeStampUtc = -1;
    if (!params.getTimeIndex().isNull())
      timeStampUtc = (params.getTimeIndex().getMillis()/1000);
    return timeStampUtc;
  }
  
  /**
   * DedicatedMicros events are enabled via http only.
   */
  public static void configureEvents(HttpComm comm, BIpAddress address,
                                     int alarmResponderNbr,
                                     BUsernameAndPassword credentials)
    throws Exception
  {
    StringBuffer sb = new StringBuffer();
    sb.append("/hosts_profiles.frm?");
    // Alarms are reported to this station's address on its route to the DVR.
    try (DatagramSocket route = new DatagramSocket())
    {
      // Connecting a DatagramSocket sends no packet; it binds the socket to the local address the
      // OS routes through toward the DVR, and that address is then read back.
      route.connect(InetAddress.getByName(address.getHost()), address.getPort());
      sb.append("alarm_host0=").append(route.getLocalAddress().getHostAddress());
    }
                                     
    sb.append("&alarm_profile0=Ethernet");
    sb.append("&alarm_reporting=").append(15);
    // alarmResponderNbr is passed through unchanged; all other values in this form are fixed.
    sb.append("&alm_responder=").append(alarmResponderNbr);
    sb.append("&short_dial_retry_time=5");
    sb.append("&dial_retry_count=10");
    sb.append("&dial_retry_limit=0");
    String req = sb.toString();
    
    get(comm, address, req, credentials);
  }
  
  /////////////////////////////////////////////////////////////////
  // Primitive HTTP 
  /////////////////////////////////////////////////////////////////
  
  public static synchronized NHttpResponse get(
    HttpComm comm, BIpAddress address, String uri, 
    BUsernameAndPassword credentials)
    throws Exception
  {
    // Because the method is synchronized on the class, only one call runs at a time, and each call
    // waits up to 15000 ms for a response.
    NHttpRequest req = new NHttpRequest(address, "GET", uri);
    req.setUsernamePassword(credentials);
    req.setResponseTimeOut(15000);
    return comm.sendRequest(req); 
  }
  
}
