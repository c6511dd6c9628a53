/*
 * Chooses a real decoder for each stream from the compression field of the HTTP response content
 * type. MPEG4 goes to the ffmpeg-based decoder, while JPEG or an absent field goes to the MJPEG
 * decoder, and any other value throws. init only stores the source, player, timeout and session,
 * which receiveVideoStream hands to the decoder it creates. Most other methods forward to that
 * decoder. receiveVideoStream and stopDecoding are synchronized, so a stop that arrives first
 * causes any later stream to be closed.
 */
package com.tridium.ndedicatedMicros.camera;

import com.tridium.util.EscUtil;
import com.tridium.videoDriver.ui.BIVideoPlayer;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.videoDriver.videoStream.WaitForStopDecoding;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.IVideoMultistreamDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;
import com.tridium.videoDriver.videoStream.decoder.VideoDecoder;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;

public class DedicatedMicrosVideoDecoder
    extends VideoDecoder
{

/*+------------------------------------------------------------------------+
   | DedicatedMicrosVideoDecoder
   +------------------------------------------------------------------------+*/

  public int getCameraNbrForMostRecentFrame()
  {
    // Any decoder class other than these two throws IllegalStateException.
    if( theRealDecoder instanceof DedicatedMicrosMjpegDecoder )
      return ((DedicatedMicrosMjpegDecoder)theRealDecoder).getCameraNbrForMostRecentFrame();
    if( theRealDecoder instanceof DedicatedMicrosFfmpegMpeg4Decoder )
      return ((DedicatedMicrosFfmpegMpeg4Decoder)theRealDecoder).getCameraNbrForMostRecentFrame();
    throw new IllegalStateException( "Unsuported Dedicated Micros Decoder class: " + theRealDecoder.getClass().getName() );
  }
 
  protected void parseFieldsFromDmContentType()
  {
    // The map is built only on the first lookup, after which later lookups use the cached fields.
    dmContentTypeFields = new Hashtable();
    // Header keys are stored escaped, so the key is escaped and the value unescaped; a missing
    // header gives an empty string and no fields.
    String ctStr = EscUtil.slot.unescape( httpRspHeader.gets( CONTENT_TYPE_KEY, "" ) );
    
    // Example: "video/x; compression=MPEG4" splits into two pieces; the first has no '=' and is
    // skipped, and compression maps to MPEG4.
    StringTokenizer sT = new StringTokenizer( ctStr, ";" );
    while( sT.hasMoreTokens() )
    {
      String   str  = sT.nextToken();
      int      eqI  = str.indexOf( '=' );
      if( eqI > 0 )
      {
        String name     = str.substring( 0, eqI ).trim();
        String value    = str.substring( eqI+1 ).trim();
        dmContentTypeFields.put( name, value );
      }
    }    
  }
  
  public String getFieldFromDmContentType( String fieldName )
  {
    if( dmContentTypeFields == null ) parseFieldsFromDmContentType();
    // Returns null when the field is absent.
    return (String)dmContentTypeFields.get( fieldName );
  }
  
  public static final String CONTENT_TYPE_KEY      = EscUtil.slot.escape( "content-type" );

/*+------------------------------------------------------------------------+
   | IVideoDecoder interface
   +------------------------------------------------------------------------+*/

  public synchronized void receiveVideoStream( IVideoStream videoStream )
  {
    // A stream that arrives after stopDecoding is closed at once and no real decoder is created.
    if( stopped ) {
      try
      {
        videoStream.closeVideoStream();
      }
      catch( IOException e )
      {
        e.printStackTrace();
      }                    
      return;
    }

    httpRspHeader = videoStream.getPlaybackParams().getHttpRspHeader();
    String compressionStr = getFieldFromDmContentType( "compression" );

    // A missing compression field is treated as JPEG.
    if( compressionStr == null  )
    {
      theRealDecoder = new DedicatedMicrosMjpegDecoder();
    }
    else if( compressionStr.equals( "MPEG4" ) )
    {
      theRealDecoder = new DedicatedMicrosFfmpegMpeg4Decoder();
    }
    else if( compressionStr.equals( "JPEG" ) )
    {
      theRealDecoder = new DedicatedMicrosMjpegDecoder();
    }
    else
    {
      // The throw happens before any new decoder is set up, so theRealDecoder keeps its earlier
      // value.
      throw new IllegalStateException( "Unsupported Dedicated Micros compression: " + compressionStr );
    }
    
    // init must already have run, because its stored values are passed on here before the real
    // decoder gets the stream.
    theRealDecoder.init( videoSource, videoPlayer, stopDecodingTimeout, videoSession );
    theRealDecoder.receiveVideoStream( videoStream );
  }

  @Override
  public IVideoMultistreamDecoder getMultistreamDecoder()
  {
    // Forwards without a null check, so this and the other plain forwarders fail until a stream
    // has chosen a decoder.
    return theRealDecoder.getMultistreamDecoder();
  }

  @Override
  public BIVideoPlayer getVideoPlayer()
  {
    return videoPlayer;
  }

  @Override
  public IVideoSession getVideoSession()
  {
    return videoSession;
  }
  
  @Override
  public BIVideoSource getVideoSource()
  {
    return videoSource;
  }

  @Override
  public boolean isFinished()
  {
    // Reports unfinished while no real decoder exists yet.
    if( theRealDecoder == null )  return false;
    return theRealDecoder.isFinished();
  }

  @Override
  public void keepAlive()
  {
    if( theRealDecoder != null )
    {
      theRealDecoder.keepAlive();
    }    
  }

  @Override
  public void readFrameData( VidFrame vidFrame ) throws Exception
  {
    theRealDecoder.readFrameData( vidFrame );
  }

  @Override
  public void decodeFrame( VidFrame vidFrame ) throws Exception
  {
    theRealDecoder.decodeFrame( vidFrame );
  }

  @Override
  public void setMultistreamDecoder( IVideoMultistreamDecoder multistreamDecoder )
  {
    theRealDecoder.setMultistreamDecoder( multistreamDecoder );
  }

  @Override
  public synchronized void stopDecoding( WaitForStopDecoding wfsd )
  {
    // stopped is set under the same lock as receiveVideoStream, so a stream delivered later is
    // closed instead of decoded.
    stopped = true;
    if( theRealDecoder != null )
    {
      theRealDecoder.stopDecoding( wfsd );
    }    
  }

  @Override
  public IVideoDecoder getVideoDecoder()
  {
    return theRealDecoder.getVideoDecoder();
  }

  @Override
  public void videoStreamTimeout()
  {
    theRealDecoder.videoStreamTimeout();
  }

  @Override
  public void init( BIVideoSource source, BIVideoPlayer player, BRelTime srTimeout, IVideoSession session )
  {
    if( log.isTraceOn() ) trace( "init:" + getClass().getName() );

    // These values are only stored here; the real decoder receives them when a stream arrives.
    videoSource        = source;
    videoPlayer        = player;
    stopDecodingTimeout = srTimeout;
    videoSession       = session;
  }

/*+------------------------------------------------------------------------+
   | constructor(s)
   +------------------------------------------------------------------------+*/
  
  private final void initFields() { stopped = false; }
  public DedicatedMicrosVideoDecoder() { super(); initFields(); }

  
  
/*+------------------------------------------------------------------------+
   | Member Fields
   +------------------------------------------------------------------------+*/

  protected IVideoDecoder theRealDecoder;
  /**
   * Content-type fields by name, null until the first lookup.
   */
  protected Hashtable     dmContentTypeFields;
  /**
   * Response header of the current stream, set in receiveVideoStream before the compression
   * lookup.
   */
  protected BFacets       httpRspHeader;
  protected boolean       stopped;
  
  /**
   * Stored by init and handed to each real decoder this object creates.
   */
  BIVideoSource videoSource;
  BIVideoPlayer videoPlayer;
  BRelTime      stopDecodingTimeout;
  IVideoSession videoSession;
}
