/*
 * Defines the video network for these DVRs: a poll scheduler and HTTP and UDP comm configs are
 * child properties, and the network tells the framework to create DVR folders and DVR devices
 * beneath it. hcomm and ucomm return the comm objects those configs build, cast to HttpComm and
 * NComm, and cameras reach the wire through them. The license feature depends on the parent. Under
 * a remote video source it is the shared remote-video feature; otherwise it is this driver's own
 * feature.
 */
package com.tridium.ndedicatedMicros;

import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvrFolder;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.datatypes.BHttpCommConfig;
import com.tridium.ndriver.datatypes.BUdpCommConfig;
import com.tridium.ndriver.poll.BNPollScheduler;
import com.tridium.nvideo.BVideoNetwork;

import javax.baja.license.Feature;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * NDedicatedMicros is the Baja Video network
 * implementation for Dedicated Micros video devices.
 */
public class BDedicatedMicrosNetwork
  extends
  BVideoNetwork
{

    /*<properties>*/
  public static final Property poll = newProperty(0, new BNPollScheduler(), null);

  public BNPollScheduler getPoll()
  {
    // The cast holds because the property was created with a BNPollScheduler default.
    return (BNPollScheduler)get(poll);
  }

  public void setPoll(BNPollScheduler v)
  {
    set(poll, v, null);
  }

  public static final Property httpConfig = newProperty(0, new BHttpCommConfig(), null);

  public BHttpCommConfig getHttpConfig()
  {
    return (BHttpCommConfig)get(httpConfig);
  }

  public void setHttpConfig(BHttpCommConfig v)
  {
    set(httpConfig, v, null);
  }

  public static final Property udpConfig = newProperty(0, new BUdpCommConfig(), null);

  public BUdpCommConfig getUdpConfig()
  {
    return (BUdpCommConfig)get(udpConfig);
  }

  public void setUdpConfig(BUdpCommConfig v)
  {
    set(udpConfig, v, null);
  }
  /*</properties>*/

  /*<actions>*/
  public static final Action ping = newAction(4, null);

  /*</actions>*/

  /*<type>*/
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BDedicatedMicrosNetwork.class);
  /*</type>*/

  public static Lexicon LEX = Lexicon.make(BDedicatedMicrosNetwork.class);

  public String getNetworkName()
  {
    return "dedicatedMicros";
  }

  public HttpComm hcomm()
    throws Exception
  {
    // The cast throws ClassCastException if the HTTP config's comm is not an HttpComm. Cameras
    // call this through their own hcomm, so one comm serves every device on the network.
    return (HttpComm)getHttpConfig().comm();
  }

  public NComm ucomm()
    throws Exception
  {
    // The UDP comm is used as a plain NComm. Cameras send their PTZ, focus, iris, zoom and preset
    // request messages through it.
    return (NComm) getUdpConfig().comm();
  }

  public Type getDeviceFolderType()
  {
    return BDedicatedDvrFolder.TYPE;
  }

  public Type getDeviceType()
  {
    return BDedicatedDvr.TYPE;
  }

  /**
   * Overrides BVideoNetwork.getLicenseFeature() return the Feature
   * that is required to use this video driver when it is
   * a child of a BRemoteVideoSource object. Otherwise, it returns
   * the original BVideoNetwork Feature.
   */
  public final Feature getLicenseFeature()
  {
    BComplex c = getParent();
    // The parent is matched by its exact class name, so only that exact class selects the
    // remote-video feature. A null parent, such as a detached network, falls through to the driver
    // feature.
    if (c != null &&
        c.getClass().getName().equals("com.tridium.remoteVideo.BRemoteVideoSource"))
    {
      return Sys.getLicenseManager().getFeature("tridium", "remoteVideo");
    }
    return Sys.getLicenseManager().getFeature("tridium", "dedMicrosDvr");
  }

}
