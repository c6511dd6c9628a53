/*
 * Decodes single-part MJPEG. Before passing each JPEG comment on to the generic decoder, it takes
 * a UTC timestamp and a camera number from it. The comment is split on whitespace into tag and
 * value tokens. A complete set of date, time, milliseconds and offset sets the frame's time index.
 * A Number tag updates the camera number that the wrapping decoder reads.
 */
package com.tridium.ndedicatedMicros.camera;

import com.tridium.videoDriver.videoStream.decoder.GenericMjpegDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BMonth;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.timezone.BTimeZone;

public class DedicatedMicrosMjpegDecoder
      extends GenericMjpegDecoder
{

/*+------------------------------------------------------------------------+
   | Overrides
   +------------------------------------------------------------------------+*/

  @Override
  public boolean isMultiPartMime() { return false; }

  @Override
  protected void processJpegComment( VidFrame vidFrame, byte[] buf, int off, int len )
  {
    //Date: 11-01-2013\nTime: 22:58:31\nMSec: 126\nUTCoffset: 0\nNumber: 1\n\n^@

    try
    {
      // Splitting on whitespace makes each tag and its value separate tokens, so the sample above
      // yields pairs such as "Date:" and "11-01-2013".
      StringTokenizer st = new StringTokenizer( new String( buf, off, len, "ASCII" ) );
      String dateStr     = null;
      String timeStr     = null;
      String millisStr   = null;
      String offsetStr   = null;
      
      while( st.hasMoreTokens() )
      {
        String tag = st.nextToken();
        if( tag.equals( "Date:" ) )
        {
          if( st.hasMoreTokens() ) dateStr = st.nextToken();
        }
        else if( tag.equals( "Time:" ) )
        {
          if( st.hasMoreTokens() ) timeStr = st.nextToken();
        }
        else if( tag.equals( "MSec:" ) )
        {
          if( st.hasMoreTokens() ) millisStr = st.nextToken();
        }
        else if( tag.equals( "UTCoffset:" ) )
        {
          if( st.hasMoreTokens() ) offsetStr = st.nextToken();
        }
        else if( tag.equals( "Number:" ) && st.hasMoreTokens() )
        {
          // Unlike the other values, this one is parsed at once, so a non-numeric value throws
          // NumberFormatException out of this method.
          cameraNbrForMostRecentFrame = Integer.parseInt( st.nextToken().trim() );
        }
      }

      // The time index changes only when all four fields were seen; otherwise the frame keeps its
      // earlier time.
      if( dateStr != null && timeStr != null && millisStr != null && offsetStr != null )
      {
        // Fixed positions in the day-month-year form: 11-01-2013 gives day 11, month 1 and year
        // 2013. BMonth.make counts from zero, so month - 1 yields January.
        int dayOfMonth    = Integer.parseInt( dateStr.substring( 0, 2 ) );
        int month         = Integer.parseInt( dateStr.substring( 3, 5 ) );
        int year          = Integer.parseInt( dateStr.substring( 6, 10 ) );
        // Example: time 22:58:31 with MSec 126 gives 22:58:31.126, taken as UTC.
        int hour          = Integer.parseInt( timeStr.substring( 0, 2 ) );
        int minute        = Integer.parseInt( timeStr.substring( 3, 5 ) );
        int second        = Integer.parseInt( timeStr.substring( 6, 8 ) );
        int millisecond   = Integer.parseInt( millisStr );
  
        vidFrame.timeIndex =
          BAbsTime.make( year, BMonth.make( month - 1 ), dayOfMonth, hour, minute, second, millisecond, BTimeZone.UTC );
      }
      
      // The superclass still receives the whole comment after parsing.
      super.processJpegComment( vidFrame, buf, off, len );
    }
    catch(UnsupportedEncodingException ue )
    {
      throw new BajaRuntimeException( ue );
    }
  }

  public int getCameraNbrForMostRecentFrame()
  {
    return cameraNbrForMostRecentFrame;
  }

/*+------------------------------------------------------------------------+
   | constructor(s)
   +------------------------------------------------------------------------+*/

  private final void initFields() { cameraNbrForMostRecentFrame = -1; }
  /**
   * -1 means no Number tag has been seen yet.
   */
  public DedicatedMicrosMjpegDecoder() { super(); initFields(); }

/*+------------------------------------------------------------------------+
   | Member Fields
   +------------------------------------------------------------------------+*/

  protected int          cameraNbrForMostRecentFrame;
}
