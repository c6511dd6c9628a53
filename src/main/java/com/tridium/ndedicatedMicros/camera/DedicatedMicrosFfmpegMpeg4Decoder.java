/*
 * Reads a stream made of blocks and keeps the video blocks for the inherited ffmpeg decoder. Each
 * block starts with a 6-byte data header holding a type byte, a channel byte and a four-byte block
 * size. readFrameData skips non-video blocks. For types 2, 3 and 10 it strips a fixed-layout video
 * header, which yields the camera number and a UTC timestamp, and keeps the rest as the raw frame.
 * receiveVideoStream must run before readFrameData because it creates the MyStream wrapper that
 * every read uses.
 */
package com.tridium.ndedicatedMicros.camera;

import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.baja.log.Log;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.timezone.BTimeZone;

import org.baja.ffmpeg.enums.BCodecIdEnum;
import org.baja.ffmpeg.videoDriver.FfmpegVideoDecoder;

/*
 * Dedicated Micros stream decoder
 */
public class DedicatedMicrosFfmpegMpeg4Decoder
    extends FfmpegVideoDecoder
{


/*+------------------------------------------------------------------------+
   | DedicatedMicrosFfmpegMpeg4Decoder
   +------------------------------------------------------------------------+*/


  public int getCameraNbrForMostRecentFrame()
  {
    // Set from every video header read, so it reflects the last video block; it is 0 before the
    // first one.
    return cameraNbrForMostRecentFrame;
  }


  public void readFrameData(VidFrame vidFrame ) throws Exception
  {
    // Loops until a video block arrives. Each other block's bytes are read with no destination
    // buffer, so the next read starts on the next data header.
    while( true ) {
      videoFrameBuffer.reset();
      readDataHeader();
      switch( dataHeaderDataType )
      {
        case 2:
        case 3:
        case 10:
          // The codec is chosen lazily because the block type is only known once the first video
          // block header is read.
          if( !initialized ) myInit();
          readData( vidFrame );
          // The frame points at the shared videoFrameBuffer, which is reset and refilled on the
          // next call.
          vidFrame.rawData = videoFrameBuffer;
          return;
        default:
          if( log.isTraceOn() ) log.trace( "read unused data " + dataHeaderDataBlockSize );
          readBytesFromInputStream( dataLog, myIn, readBuf, dataHeaderDataBlockSize, null );
          break;
      }
    }
  }

  /*
   * Picks the codec from the type of the first video block (10 = H.264, otherwise MPEG4).
   */
  private final void myInit()
  {
    if( initialized ) return;
    if( dataHeaderDataType == 10 )
      decoderCodecToUse = BCodecIdEnum.ffmpeg_CODEC_ID_H264;
    else
      decoderCodecToUse = BCodecIdEnum.ffmpeg_CODEC_ID_MPEG4;
    initDecoder();
    initialized = true;
  }

  void readDataHeader() throws IOException
  {
    dataHeaderBuffer.reset();
    // Reads exactly six single bytes; MyStream throws EOFException at end of stream, so a
    // truncated header fails instead of storing -1.
    for( int i = 0; i < 6; i++ )
    {
      dataHeaderBuffer.write( myIn.read() );
    }
    // The block size covers everything after this 6-byte header, including the video header and
    // the frame data.
    dataHeaderDataType           = dataHeaderBuffer.readByte();
    dataHeaderChannel            = dataHeaderBuffer.readByte();
    dataHeaderDataBlockSize      = dataHeaderBuffer.readInt();
    if( log.isTraceOn() )
    {
      log.trace( "dataHeaderDataType=" + dataHeaderDataType + " dataHeaderChannel=" + dataHeaderChannel + " dataHeaderDataBlockSize=" + dataHeaderDataBlockSize );
    }
    // A negative size would make the frame size arithmetic in readData meaningless, so it is
    // rejected here.
    if( dataHeaderDataBlockSize < 0 )
      throw new IOException( "Invalid data block size: " + dataHeaderDataBlockSize );
  }

  void readData( VidFrame vidFrame ) throws IOException
  {
    // Collects every video header byte so that the header length can be subtracted from the block
    // size.
    dataHeaderBuffer.reset();
    readVideoHeader( vidFrame );
    // Example: a block size of 5000 with 168 fixed header bytes plus 22 trailing header bytes
    // leaves 5000 - 190 = 4810 bytes of frame data.
    int videoFrameSize = dataHeaderDataBlockSize - dataHeaderBuffer.getLength();
    if( log.isTraceOn() ) log.trace( "videoFrameSize=" + videoFrameSize );
    if( videoFrameSize < 0 )
      throw new IOException( "Invalid video frame size: " + videoFrameSize );

    readBytesFromInputStream( dataLog, myIn, readBuf, videoFrameSize, videoFrameBuffer );
  }

  /**
   * Each field is read into readBuf and also appended to dataHeaderBuffer. Fields that are used
   * are decoded from the first four bytes of readBuf as big-endian ints through helperBuffer. The
   * fixed fields total 168 bytes, followed by lHeaderSize trailing bytes.
   */
  void readVideoHeader( VidFrame vidFrame ) throws IOException
  {
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer ); //Unused LocalCameraNo
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer ); //UnusedNetworkCameraNo
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer ); // camera number
    helperBuffer.reset();
    helperBuffer.setBigEndian( true );
    helperBuffer.write( readBuf, 0, 4 );
    // This is the value getCameraNbrForMostRecentFrame returns.
    cameraNbrForMostRecentFrame = helperBuffer.readInt();
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer );  // Unused KilobitsPerSecond
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer );  // size of the trailing header data
    helperBuffer.reset();
    helperBuffer.setBigEndian( true );
    helperBuffer.write( readBuf, 0, 4 );
    int lHeaderSize = helperBuffer.readInt();
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer );  // Unused Loss
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer );  // Unused CompressionDataIndication
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer );  // Unused CompressionDataLength
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer );  // Unused Frames Per second and keyframe interval
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer );  // Unused Userfield
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer );  // Unused TimeDate
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer );  // TimeDate seconds
    helperBuffer.reset();
    helperBuffer.setBigEndian( true );
    helperBuffer.write( readBuf, 0, 4 );
    long lSec = helperBuffer.readInt();
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer );  // TimeDate partial milliseconds

    helperBuffer.reset();
    helperBuffer.setBigEndian( true );
    helperBuffer.write( readBuf, 0, 4 );
    // Example: 1000 seconds and a partial field of 2500 give 2500 % 1000 = 500, so the time index
    // is 1000500 ms after the epoch in UTC.
    long lPartialMs = helperBuffer.readInt() % 1000L;
    vidFrame.timeIndex = BAbsTime.make( lSec * 1000 + lPartialMs, BTimeZone.UTC );
    readBytesFromInputStream( dataLog, myIn, readBuf, 4, dataHeaderBuffer );  // Unused ImageQuality
    readBytesFromInputStream( dataLog, myIn, readBuf, 31, dataHeaderBuffer ); //UnusedCameraName
    readBytesFromInputStream( dataLog, myIn, readBuf, 31, dataHeaderBuffer ); //UnusedMPEGVersion

    readBytesFromInputStream( dataLog, myIn, readBuf, 2, dataHeaderBuffer ); //UnusedEnableBrightness
    readBytesFromInputStream( dataLog, myIn, readBuf,  2, dataHeaderBuffer ); //UnusedEnableColorcontrol
    readBytesFromInputStream( dataLog, myIn, readBuf,  2, dataHeaderBuffer ); //UnusedEnableContrast
    readBytesFromInputStream( dataLog, myIn, readBuf,  2, dataHeaderBuffer ); //UnusedEnableCamdefaults
    readBytesFromInputStream( dataLog, myIn, readBuf,  2, dataHeaderBuffer ); //UnusedEnableColorAdjustview
    
    readBytesFromInputStream( dataLog, myIn, readBuf,  2, dataHeaderBuffer ); //UnusedEnableGamma
    readBytesFromInputStream( dataLog, myIn, readBuf, 30, dataHeaderBuffer ); //UnusedUserCameraNumber
    readBytesFromInputStream( dataLog, myIn, readBuf,  4, dataHeaderBuffer ); //UnusedSaturation
    readBytesFromInputStream( dataLog, myIn, readBuf,  4, dataHeaderBuffer ); //UnusedColorFlag

    // The trailing header must fit in what is left of the block after the fixed fields; otherwise
    // the read would run into the next block or the frame size would go negative.
    if( lHeaderSize < 0 || lHeaderSize > dataHeaderDataBlockSize - dataHeaderBuffer.getLength() )
      throw new IOException( "Invalid video header size: " + lHeaderSize );
    readBytesFromInputStream( dataLog, myIn, readBuf, lHeaderSize, dataHeaderBuffer ); // remaining header bytes
  }

  public void receiveVideoStream(IVideoStream videoStream)
  {
    // The superclass gets the stream first; myIn then wraps the same input for all reads in this
    // class.
    super.receiveVideoStream( videoStream );

    myIn = new MyStream( videoStream.getInputStream() );
  }
  /**
   * Turns an end of stream on a single-byte read into EOFException instead of -1, so callers never
   * treat -1 as data.
   */
  public class MyStream extends InputStream
  {
    InputStream myIn;
    MyStream( InputStream in )
    {
      myIn = in;
    }

    @Override
    public int read() throws IOException
    {
      int b = myIn.read();
      if( b < 0 ) throw new EOFException();
      return b;
    }

    // Will use public methods from InputStream to read through this one char at a time. Inefficient,
    // but as long as the stream is buffered, it's no big deal
  }


/*+------------------------------------------------------------------------+
   | constructor(s)
   +------------------------------------------------------------------------+*/

  private final void initFields()
  {
    initialized                    = false;
    // readBuf is the staging buffer for every field and for skipped blocks, and it is reused
    // across calls.
    readBuf                        = new byte[ 40960 ];
    videoFrameBuffer               = new ByteBuffer();
    dataHeaderBuffer               = new ByteBuffer();
    helperBuffer                   = new ByteBuffer();
  }
  public DedicatedMicrosFfmpegMpeg4Decoder()
  {
    // No codec is given here; myInit sets decoderCodecToUse before it calls initDecoder.
    super( null );
    initFields();
  }


/*+------------------------------------------------------------------------+
   | Member Fields
   +------------------------------------------------------------------------+*/

  public static final Log     log      = Log.getLog( "dedicatedmicros.mp4Decoder" );
  /**
   * A separate log that is passed to every readBytesFromInputStream call for the raw bytes read.
   */
  public static final Log     dataLog  = Log.getLog("dedicatedmicros.mp4Decoder.dataLog");

  /**
   * Set once myInit has chosen the codec; it is never reset, so the codec stays fixed for the life
   * of this decoder.
   */
  boolean initialized;
  int dataHeaderDataType;
  int dataHeaderChannel;
  int dataHeaderDataBlockSize;
  InputStream myIn;
  byte[] readBuf;
  ByteBuffer videoFrameBuffer;
  ByteBuffer dataHeaderBuffer;
  ByteBuffer helperBuffer;
  BufferedInputStream bufferedInput;
  public static final BFacets SHOW_SECONDS = BFacets.make( "showSeconds", BBoolean.TRUE );
  /**
   * Starts at 0 because initFields does not set it.
   */
  int          cameraNbrForMostRecentFrame;
}
