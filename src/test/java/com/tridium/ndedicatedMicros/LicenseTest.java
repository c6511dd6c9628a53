/*
 * Checks that starting is refused under the licence in effect. A started network and its camera
 * both go to fault with the licence feature named in the cause. When the network sits under a
 * BRemoteVideoSource, the feature it checks becomes remoteVideo.
 */
package com.tridium.ndedicatedMicros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.remoteVideo.BRemoteVideoSource;

import org.junit.Test;

/** J19: the stand-in licence manager refuses, and the module's start checks hold. */
public class LicenseTest
{
  @Test
  public void startedNetworkAndCameraAreRefused()
  {
    BDedicatedMicrosNetwork net = new BDedicatedMicrosNetwork();
    BDedicatedDvr dvr = new BDedicatedDvr();
    net.add("dvr", dvr);
    BDedicatedCamera cam = new BDedicatedCamera();
    dvr.getCameras().add("cam1", cam);
    // The finally block stops the network even when an assert fails.
    net.start();
    try
    {
      assertTrue(net.getStatus().isFault());
      assertTrue(net.getFaultCause(), net.getFaultCause().contains("dedMicrosDvr"));
      assertTrue(cam.getStatus().isFault());
      assertTrue(cam.getFaultCause(), cam.getFaultCause().contains("dedMicrosDvr"));
    }
    finally
    {
      net.stop();
    }
  }

  @Test
  public void underRemoteVideoSourceTheRemoteFeatureIsChecked()
  {
    BRemoteVideoSource source = new BRemoteVideoSource();
    BDedicatedMicrosNetwork net = new BDedicatedMicrosNetwork();
    // The network is added under the remote video source before its licence feature is read, since
    // that parent is what changes the feature.
    source.add("net", net);
    assertEquals("remoteVideo", net.getLicenseFeature().getFeatureName());
    source.start();
    assertTrue(net.getFaultCause().contains("remoteVideo"));
    source.stop();
  }
}
