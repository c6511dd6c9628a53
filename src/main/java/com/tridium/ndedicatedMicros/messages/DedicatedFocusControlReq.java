/*
 * Builds the text command that drives a camera's focus. It writes "*2", then the camera id as two
 * digits, then one command character chosen from the focus enum ordinal, and then flushes the
 * writer.
 */
package com.tridium.ndedicatedMicros.messages;

import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.videoDriver.enums.BVideoFocusEnum;

import java.io.OutputStream;
import java.io.PrintWriter;

import javax.baja.sys.BajaRuntimeException;

public class DedicatedFocusControlReq
  extends NMessage
{
  BDedicatedCamera camera;
  BVideoFocusEnum focusEnum;
 
  @Override
  public boolean toOutputStream(OutputStream out)
  {
    PrintWriter pw = new PrintWriter(out);
    pw.write("*2");
    
    // The id must be 0 to 99 and is zero-padded to two digits, so 7 is written as 07 and 42 stays
    // 42. Any other id throws after "*2" has already been written.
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
    
    // append the cmd string
    pw.write(getFocusCtrlCmd(focusEnum.getOrdinal()));
      
    pw.flush();
    return false;
  }
    
  public String getFocusCtrlCmd(int focusCtrlOrdinal)
  {
    // Ordinals outside 0 to 7 throw. Ordinals 0 to 1 give D, 2 to 4 give 7, and 5 to 7 give 9. For
    // example, camera 5 with ordinal 3 produces *2057. Every ordinal from 0 to 7 falls into one of
    // these bands.
    if( (focusCtrlOrdinal < 0) || (focusCtrlOrdinal > 7))
    {
      throw new BajaRuntimeException("Unsupported BVideoFocusEnum ordinal - " + focusCtrlOrdinal);
    }
    else if((focusCtrlOrdinal >= 0) && (focusCtrlOrdinal <= 1)) 
    {
      return "D";
    }
    else if((focusCtrlOrdinal >= 2) && (focusCtrlOrdinal <= 4)) 
    {
      return "7";
    }
    else if((focusCtrlOrdinal >= 5) && (focusCtrlOrdinal <=7)) 
    {
      return "9";
    }
    
    return null;
  }
  
    
  public DedicatedFocusControlReq(BDedicatedCamera camera, BVideoFocusEnum focusEnum)
  {
    super();
    this.camera = camera;
    this.focusEnum = focusEnum;
  }
}
