/*
 * Builds the text command for a camera zoom action: "*2", the two-digit camera id, then one
 * character chosen from the zoom enum ordinal, after which the writer is flushed.
 */
package com.tridium.ndedicatedMicros.messages;

import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.videoDriver.enums.BVideoZoomEnum;

import java.io.OutputStream;
import java.io.PrintWriter;

import javax.baja.sys.BajaRuntimeException;

public class DedicatedZoomReq
  extends NMessage
{
  BDedicatedCamera camera;
  BVideoZoomEnum zoomAction;
  
  @Override
  public boolean toOutputStream(OutputStream out)
  {
    PrintWriter pw = new PrintWriter(out);
    pw.write("*2");
    
    // The id must be 0 to 99 and is zero-padded to two digits, so 4 is written as 04. An id
    // outside that range throws before any zoom character is written.
    int camId = ( (BDedicatedCameraDeviceId) camera.getVideoDeviceId() ).getCameraId();
    
    if((camId < 100) && (camId >= 0) )
    {
      if(camId < 10)
      {
        pw.write('0');
      }
      pw.write(Integer.toString(camId));
    }
    else
    {
      throw new BajaRuntimeException(camera.getSlotPath().toDisplayString() + ":Camera Id must be between 0 and 99.");
    }
    
    // write the cmd string for a supported zoom action
    int ordinal = zoomAction.getOrdinal();
    // This range is checked again inside getZoomCmd, so an out-of-range ordinal throws with the
    // same message from either place.
    if( (ordinal < 0) || (ordinal > 7)) 
    {
      throw new BajaRuntimeException("Unsupported BVideoZoomEnum ordinal - " + ordinal);
    }
    pw.write(getZoomCmd(ordinal));  
    
    pw.flush();
    
    return false;
  }
  
  public String getZoomCmd(int zoomOrdinal)
  {
    // Ordinals 0 to 1 give C, 2 to 4 give 1, and 5 to 7 give 3. For example, camera 4 with ordinal
    // 6 produces *2043. Every ordinal from 0 to 7 falls into one of these bands.
    if( (zoomOrdinal < 0) || (zoomOrdinal > 7))
    {
      throw new BajaRuntimeException("Unsupported BVideoZoomEnum ordinal - " + zoomOrdinal);
    }
    else if((zoomOrdinal >= 0) && (zoomOrdinal <= 1)) 
    {
      return "C";
    }
    else if((zoomOrdinal >= 2) && (zoomOrdinal <= 4)) 
    {
      return "1";
    }
    else if((zoomOrdinal >= 5) && (zoomOrdinal <=7)) 
    {
      return "3";
    }
    
    return null;
  }
  
    
  public DedicatedZoomReq(BDedicatedCamera camera, BVideoZoomEnum zoomAction)
  {
    super();
    this.camera = camera;
    this.zoomAction = zoomAction;
  }

}
