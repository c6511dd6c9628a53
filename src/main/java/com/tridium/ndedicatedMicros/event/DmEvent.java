/*
 * Parses one comma-separated event record from the DVR into named string fields and turns it into
 * a BVideoEvent. The constructor splits the record. getVideoEvent then derives the timestamp from
 * julian and the type and description from alm, and returns null for the "No matching records"
 * placeholder.
 */
package com.tridium.ndedicatedMicros.event;

import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;

import java.util.StringTokenizer;

import javax.baja.sys.BAbsTime;

public class DmEvent
{
  /**
   * These hold the raw trimmed tokens in record order; only cam, alm and julian are read in this
   * class.
   */
  String relativeId;
  String cam;
  String alm;
  String julian;
  String offset;
  String file;
  String ondisk;
  String index;
  String duration;
  String pre_alarm;
  String archive;
  
  public String toString()
  {
    //
    // Very minimal info
    //
    StringBuffer sb = new StringBuffer("DmEvent:");
    sb.append("> cam=").append(cam)
      .append(" julian=").append(julian)
      .append(" alm=").append(alm);
    return sb.toString();
  }
  
  
  public BVideoEvent getVideoEvent()
  {
    // Every event built here is marked not normal. The timestamp is parsed before the placeholder
    // check, so even a placeholder record needs a numeric julian field or parsing throws first.
    BVideoEvent event = new BVideoEvent();
    event.setEventType(getEventType());
    event.setDescription(getEventDescription());
    event.setTimestamp(BAbsTime.make(getEventTimeStamp()));
    event.setIsNormal(false);
    
    //
    // A record consisting only of "no matching records" is not an event;
    // null is returned for it.
    //
    if("No matching records".equalsIgnoreCase(event.getDescription()))
    {
      return null;
    }
    
    return event;
  }
  

  protected long getEventTimeStamp()
  {
    //
    // The julian value is in seconds; multiply by 1000 to yield milliseconds.
    //
    long time = Long.parseLong(julian) * 1000;
    return time;
  }

  
  protected BVideoEventTypesEnum getEventType()
  {
    BVideoEventTypesEnum evType;
    String desc = getEventDescription();

    // The match is case-sensitive: descriptions starting with "VMD" become motionStarted, and
    // every other description, including an empty one, becomes fault.
    if(desc.startsWith("VMD"))
    {
      evType = BVideoEventTypesEnum.motionStarted;
    }
    else 
    {
      evType = BVideoEventTypesEnum.fault;
    }
    
    return evType;
  }
  
  
  protected String getEventDescription()
  {
    // Strip any quotes from dm string

    String desc = alm;

    // Removes at most one leading and one trailing double quote. A value that is a single quote
    // character becomes an empty string.
    if(desc.startsWith("\""))
    {
      desc = desc.substring(1);
    }
    
    if(desc.endsWith("\""))
    {
      desc = desc.substring(0, desc.length() - 1);
    }
    
    return desc;
  }

  
  public DmEvent(String eventString)
  {
    // Tokens are taken in a fixed order. A record with fewer than eleven fields throws
    // NoSuchElementException, and extra fields are ignored. StringTokenizer skips empty fields, so
    // an empty field shifts every later value one place.
    StringTokenizer tok = new StringTokenizer(eventString, ",");
    
    relativeId = tok.nextToken().trim();
    cam = tok.nextToken().trim();
    alm = tok.nextToken().trim();
    julian = tok.nextToken().trim();
    offset = tok.nextToken().trim();
    file = tok.nextToken().trim();
    ondisk = tok.nextToken().trim();
    index = tok.nextToken().trim();
    duration = tok.nextToken().trim();
    pre_alarm = tok.nextToken().trim();
    archive = tok.nextToken().trim();
    
  }
  
}
