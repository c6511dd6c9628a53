/*
 * Builds the text command that drives a camera's iris. It writes "*2", then the two-digit camera
 * id, then one command character chosen from the iris enum ordinal, and then flushes the writer.
 */
package com.tridium.ndedicatedMicros.messages;

import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.videoDriver.enums.BVideoIrisEnum;

import java.io.OutputStream;
import java.io.PrintWriter;

import javax.baja.sys.BajaRuntimeException;

public class DedicatedIrisControlReq
  extends NMessage
{
  BDedicatedCamera camera;
  BVideoIrisEnum irisEnum;
 
  @Override
  public boolean toOutputStream(OutputStream out)
  {
    PrintWriter pw = new PrintWriter(out);
    pw.write("*2");
    
    // The id must be 0 to 99 and is zero-padded to two digits, so 3 is written as 03. An id
    // outside that range throws once "*2" is already written.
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
    pw.write(getIrisCtrlCmd(irisEnum.getOrdinal()));
      
    pw.flush();
    
    return false;
  }
    
  public String getIrisCtrlCmd(int irisOrdinal)
  {
    // Ordinals outside 0 to 7 throw. Ordinals 0 to 1 give D, 2 to 4 give 0, and 5 to 7 give 5. For
    // example, camera 12 with ordinal 6 produces *2125.
    if( (irisOrdinal < 0) || (irisOrdinal > 7))
    {
      throw new BajaRuntimeException("Unsupported BVideoIrisEnum ordinal - " + irisOrdinal);
    }
    else if((irisOrdinal >= 0) && (irisOrdinal <= 1)) 
    {
      return "D";
    }
    else if((irisOrdinal >= 2) && (irisOrdinal <= 4)) 
    {
      return "0";
    }
    else if((irisOrdinal >= 5) && (irisOrdinal <=7)) 
    {
      return "5";
    }
    
    return null;
  }
  
    
  public DedicatedIrisControlReq(BDedicatedCamera camera, BVideoIrisEnum irisEnum)
  {
    super();
    this.camera = camera;
    this.irisEnum = irisEnum;
  }
}
