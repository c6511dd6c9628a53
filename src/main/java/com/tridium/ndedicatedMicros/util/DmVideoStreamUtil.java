/*
 * Opens DVR video streams for a camera or a whole DVR and hands them to a video destination.
 * makeUri chooses live or replay by the playback type ordinal, then appends the resolution and
 * format that both share. Live requests name one camera or, when video source ords are set, a hex
 * mask of cameras. The request goes out as a streaming HTTP GET through the enclosing network's
 * HTTP communicator. The response headers are merged into the params before the destination gets
 * the stream, and the returned DmVideoStream closes the underlying HTTP stream when the video
 * stream is closed.
 */
package com.tridium.ndedicatedMicros.util;

import com.tridium.driver.util.DrUtil;
import com.tridium.ndedicatedMicros.BDedicatedMicrosNetwork;
import com.tridium.ndedicatedMicros.IDedicatedVideoServer;
import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndedicatedMicros.datatypes.BDmIpAddress;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.comm.http.HttpUtil;
import com.tridium.ndriver.comm.http.NHttpRequest;
import com.tridium.ndriver.comm.http.NHttpStream;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.VideoStream;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.naming.BOrdList;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BajaRuntimeException;

/**
 * DmVideoStreamUtil provides utilities related to creating a stream for the 
 * various params
 *
 */
public class DmVideoStreamUtil
{

  public static void streamToDestination(BDedicatedCamera camera,
                                         BPlaybackParams params,
                                         IVideoDestination destination)
  {
    // The camera id in the device id is the 1-based DVR camera number used in cam= parameters and
    // in masks.
    int cameraNbr = getDmCameraNbr(camera);
    streamToDestination(camera.getDedicatedDvr(), camera, cameraNbr, params, destination);
  }
  
  public static void streamToDestination(BDedicatedDvr dvr,
                                         BPlaybackParams params,
                                         IVideoDestination destination)
  {
    // The DVR itself serves as the video server, and -1 stands for no particular camera.
    streamToDestination(dvr, dvr, -1, params, destination);
  }  
  
  static void streamToDestination(BDedicatedDvr dvr,
                                  IDedicatedVideoServer videoServer,
                                  int cameraNbr,
                                  BPlaybackParams params,
                                  IVideoDestination destination)
  {
    NHttpStream hstream = null;
    try
    {
      // The HTTP form of the DVR's address is used, together with the DVR's regular credentials
      // rather than its configuration credentials.
      BIpAddress address = ((BDmIpAddress)dvr.getAddress()).httpAddress();
      
      // find the HTTP communicator
      BDedicatedMicrosNetwork network = 
        (BDedicatedMicrosNetwork)DrUtil.getParent(dvr, BDedicatedMicrosNetwork.TYPE);
      // The communicator belongs to the enclosing network, found by walking up the tree from the
      // DVR.
      HttpComm comm = network.hcomm();
    
      // make a GET request
      String req = makeUri(videoServer, cameraNbr, params);
      NHttpRequest rq = new NHttpRequest(address, "GET", req);
      rq.setUsernamePassword(dvr.getCredentials());
      rq.setResponseTimeOut(15000);
      hstream = comm.openStream(rq);
      
      // store the response header in the param
      BFacets rspHeader = HttpUtil.responseHeaderToFacets(hstream);
      // The response header facets are merged with the video facets and stored on params before
      // the destination sees the stream.
      params.setHttpRspHeader(BFacets.make(params.getVideoFacets(), rspHeader));
      
      // create the stream
      destination.receiveVideoStream(new DmVideoStream(params, hstream.getInputStream(), hstream));
    }
    catch (Exception e)
    {
      // Any failure, including a bad cast or a missing network, is reported as this single runtime
      // exception, after an opened stream is closed.
      try { if (hstream != null) hstream.close(); } catch (IOException ignore) {}
      throw new BajaRuntimeException("Unable to establish stream", e);
    }
  }
  
  /**
   * Calculate the DedicatedMicros API camera number for this component
   */
  static int getDmCameraNbr(BDedicatedCamera camera)
  {
    // The device id must be a BDedicatedCameraDeviceId for this cast to succeed.
    return ((BDedicatedCameraDeviceId)camera.getVideoDeviceId()).getCameraId();
  }
  
  
  static void addLiveParametersToUrl(StringBuffer sb, 
                                     IDedicatedVideoServer videoServer, 
                                     BPlaybackParams params)
  {        
    // When video source ords are set, one seq request covers several cameras; otherwise
    // videoServer must be a BDedicatedCamera for the cast.
    if (isMultistreamStream(params))
    {
      int multistreamStreamMask = getMultistreamStreamMask((BComponent)videoServer, params);
      sb.append("/display_pic.cgi?seq=").append(Integer.toString(multistreamStreamMask, 16));
    }
    else
    {
      int dmCameraNbr = getDmCameraNbr((BDedicatedCamera)videoServer);
      sb.append("/display_pic.cgi?cam=").append(dmCameraNbr);
    }
    long dmId = (params.getVideoFacets().geti("dmId", -1) & 0xffffffffL);
    if (dmId != 0xffffffffL)
      sb.append("&id=").append(dmId); 
    // pps is sent only when compression is not high. The frame rate enum selects one of the
    // server's three configured rates, and any other value throws.
    if (params.getCompression() != BVideoCompressionEnum.high)
    {
      int frameRate = 0;
      if (params.getFrameRate() == BVideoFrameRateEnum.low)
        frameRate = videoServer.getLoFrameRate();
      else if (params.getFrameRate() == BVideoFrameRateEnum.medium)
        frameRate = videoServer.getMedFrameRate();
      else if (params.getFrameRate() == BVideoFrameRateEnum.high)
        frameRate = videoServer.getHiFrameRate();
      else
        throw new BajaRuntimeException("Unsupported frameRate: " + params.getFrameRate());
      sb.append("&pps=").append(frameRate);
    }
  }

  static void addReplayParametersToUrl(StringBuffer sb, int cameraNbr,
                                       BPlaybackParams params, long timeStampUtc)
  {
    // The playback type ordinal picks the control word: 1 is PLAY, 6 is STOP, 2 and 3 are FFWD,
    // and 4 and 5 are RWND. Only PLAY and STOP carry a time, and only when one is set.
    sb.append("/replay_pic.cgi?cam=").append(cameraNbr);
    long dmId = (params.getVideoFacets().geti("dmId", -1) & 0xffffffffL);
    if (dmId != 0xffffffffL)
      sb.append("&id=").append(dmId);
    sb.append("&control=");
    
    // switch on the playback type ordinal
    switch (params.getPlaybackType().getOrdinal())
    {
      case 1:
        sb.append("PLAY");
        if (timeStampUtc != -1)
          sb.append("&time=").append(timeStampUtc);
        break;
      case 6:
        sb.append("STOP");
        if (timeStampUtc != -1)
          sb.append("&time=").append(timeStampUtc);
        break;
      case 2:
        sb.append("FFWD&ffmult=");
        // For ordinals 2 and 4, ffmult is 4 shifted left by the speed ordinal: 0 gives 4, 1 gives
        // 8 and 2 gives 16.
        sb.append(4 << params.getPlaybackSpeed().getOrdinal());
        break;
      case 3:
        sb.append("FFWD&ffmult=");
        // For ordinals 3 and 5, ffmult is negative: speed ordinal 0 gives -2, 1 gives -3 and 2
        // gives -4.
        sb.append(-2 - params.getPlaybackSpeed().getOrdinal());
        break;
      case 4:
        sb.append("RWND&ffmult=");
        sb.append(4 << params.getPlaybackSpeed().getOrdinal());
        break;
      case 5:
        sb.append("RWND&ffmult=");
        sb.append(-2 - params.getPlaybackSpeed().getOrdinal());
        break;
      default:
        throw new IllegalArgumentException("Unsupported playback type: " + params.getPlaybackType());
    }
  }
  
  static void addCommonParametersToUrl(StringBuffer sb, BPlaybackParams params)
  {
    
    // Both branches send the resolution tag; high compression asks for mp4 in binary transfer
    // mode, and everything else asks for jfif.
    if (params.getCompression() == BVideoCompressionEnum.high) 
    {
      sb.append("&res=").append(params.getResolution().getTag());
      sb.append("&format=mp4");
      sb.append("&txmode=binary");
    }
    else // jpeg
    {
      sb.append("&res=").append(params.getResolution().getTag());
      sb.append("&format=jfif");
    }
  }

  static boolean isMultistreamStream(BPlaybackParams playbackParams)
  {
    // A stream counts as multistream when its ord list is anything other than BOrdList.NULL.
    return !playbackParams.getVideoSourceOrds().equals(BOrdList.NULL);
  }

  static int getMultistreamStreamMask(BComponent comp, BPlaybackParams params)
  {
    BOrdList videoSourceOrds = params.getVideoSourceOrds();
    
    int mask = 0x00000000;
    
    for (int i = 0; i < videoSourceOrds.size(); i++) 
    {
      Object o = videoSourceOrds.get(i).get(comp);
      // Each ord is resolved against comp and must reach a BDedicatedCamera. Camera id n sets bit
      // n-1 because subtraction binds before the shift, so ids 2 and 4 give 0xa, sent as "a".
      mask |= 1 << ((BDedicatedCameraDeviceId)((BDedicatedCamera)o).getVideoDeviceId()).getCameraId() - 1;
    }
    // An empty ord list leaves the mask at zero, and a zero mask is rejected.
    if (mask == 0)
    {
      throw new IllegalStateException("Expected the multistreamStreamMask not be zero.");
    }
    
    return mask;
  }
  /**
   * Make the HTTP GET url with the appropriate references for the input playback params. 
   * Examine the params object to determine if video source ords are configured which would
   * yield a multicamera multistream request. If not use the cameraNbr as input.
   */
  static String makeUri(IDedicatedVideoServer videoServer, int cameraNbr, BPlaybackParams params)
  {
    StringBuffer sb = new StringBuffer();
    long timeStampUtc = DmHttpUtil.getControlTimeStampUtc(params);
    switch(params.getPlaybackType().getOrdinal())
    {
      case 0:
        addLiveParametersToUrl(sb, videoServer, params);
        break;
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
        addReplayParametersToUrl(sb, cameraNbr, params, timeStampUtc);
        break;
      // Ordinal 6 with no time index asks for a live frame with fields=1; with a time index it
      // becomes a replay STOP at that time.
      case 6:
        if (timeStampUtc == -1)
        {
          addLiveParametersToUrl(sb, videoServer, params);
          sb.append("&fields=1");
        }
        else
        {
          addReplayParametersToUrl(sb, cameraNbr, params, timeStampUtc);
        }
        break;
      default:
        throw new BajaRuntimeException("Unrecognized playback type " + params.getPlaybackType());
    }
    // Example: ordinal 1, camera 2, a time index of 1000 s, no dmId and non-high compression give
    // "/replay_pic.cgi?cam=2&control=PLAY&time=1000&res=<tag>&format=jfif".
    addCommonParametersToUrl(sb, params);
    return sb.toString();
  }

  /**
   * DmVideoStream extends VideoStream in order to handle close 
   */
  private static class DmVideoStream extends VideoStream
  {
    DmVideoStream(BPlaybackParams playbackParams, InputStream in, NHttpStream hstream)
    {
      super(playbackParams, in);
      this.hstream = hstream;
    }

    public void closeVideoStream() throws IOException
    {
      // Closing the video stream closes the HTTP stream that supplies its input.
      hstream.close();
    }
    
    NHttpStream hstream;
  }
  

}
