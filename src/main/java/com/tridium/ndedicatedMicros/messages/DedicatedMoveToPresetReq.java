/*
 * Builds the text command that moves a camera to a stored preset: "*2", the two-digit camera id,
 * "*9", then the preset ordinal as two digits.
 */
package com.tridium.ndedicatedMicros.messages;

import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndriver.comm.NMessage;

import java.io.OutputStream;
import java.io.PrintWriter;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BajaRuntimeException;

public class DedicatedMoveToPresetReq
  extends NMessage
{
  BDedicatedCamera camera;
  BDynamicEnum preset;
  
  @Override
  public boolean toOutputStream(OutputStream out)
  {
    PrintWriter pw = new PrintWriter(out);
    pw.write("*2");
    
    // The id must be 0 to 99 and is zero-padded to two digits. An out-of-range id throws before
    // "*9" is written.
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

    // append "*9"
    pw.write("*9");
    
    /* 
     * We need to write the preset
     */    
    if(preset.getOrdinal() < BDedicatedCamera.MIN_PRESET)
    {
      // The ordinal is checked against BDedicatedCamera.MIN_PRESET and MAX_PRESET; the messages
      // name 1 and 30 as those limits.
      throw new BajaRuntimeException("Preset cannot be less than 1");
    }
    else if(preset.getOrdinal() > BDedicatedCamera.MAX_PRESET)
    {
      throw new BajaRuntimeException("Preset cannot be greater than 30");
    }
    else
    {
      // A valid preset is zero-padded to two digits, so camera 3 with preset 5 produces *203*905.
      if(preset.getOrdinal() < 10)
      {
        // pad with 0 if preset < 10
        pw.write('0');
      }
      pw.write(Integer.toString(preset.getOrdinal()) );
    }
    
    pw.flush();
    return false;
  }
    
  public DedicatedMoveToPresetReq(BDedicatedCamera camera, BDynamicEnum preset)
  {
    super();
    this.camera = camera;
    this.preset = preset;
  }

}
