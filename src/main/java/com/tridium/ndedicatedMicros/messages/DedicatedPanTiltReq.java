package com.tridium.ndedicatedMicros.messages;

import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;

import java.io.OutputStream;
import java.io.PrintWriter;

import javax.baja.sys.BajaRuntimeException;

public class DedicatedPanTiltReq
  extends NMessage
{
  BDedicatedCamera camera;
  BVideoPanTiltEnum panTiltAction;
  
  @Override
  public boolean toOutputStream(OutputStream out)
  {
    PrintWriter pw = new PrintWriter(out);
    pw.write("*2");
    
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
    
    // write the cmd string for a supported pan/tilt action
    int ordinal = panTiltAction.getOrdinal();
    // This range check matches the switch below, which covers ordinals 0-24 and also throws for
    // anything else.
    if( (ordinal < 0) || (ordinal > 24)) 
    {
      throw new BajaRuntimeException("Unsupported BDdfPanTiltActionEnum ordinal - " + ordinal);
    }
    pw.write(getPanTiltCmd(ordinal, camera.getSlowSpeed(), camera.getMediumSpeed(), camera.getFastSpeed()));  

    pw.flush();
    
    return false;
  }
  
  String getPanTiltCmd(int panTiltActionOrdinal, int slowSpeed, int mediumSpeed, int fastSpeed)
  {
    StringBuffer sb = new StringBuffer();
    
    // speed characters: pan speeds start at 'k', tilt speeds at 'K'
    char slowUpSpeed = (char) (0x6b + slowSpeed);
    char mediumUpSpeed = (char) (0x6b + mediumSpeed);
    char fastUpSpeed = (char) (0x6b + fastSpeed);
    char slowDownSpeed = (char) (0x4b + slowSpeed);
    char mediumDownSpeed = (char) (0x4b + mediumSpeed);
    char fastDownSpeed = (char) (0x4b + fastSpeed);
    
    // The digit is the direction ("6" right, "4" left, "8" up, "2" down). The lower-case speed
    // goes with the pan digit and the upper-case one with the tilt digit, and a diagonal sends the
    // pan pair and then the tilt pair.
    switch(panTiltActionOrdinal)
    {
      case 0: // stop pan/tilt
      {
        sb.append("AB");
        break;
      }
      case 1: // move right slow
      {
        sb.append("6").append(slowUpSpeed);
        break;
      }
      case 2: // move right medium
      {
        sb.append("6").append(mediumUpSpeed);
        break;
      }
      case 3: // move right fast
      {
        sb.append("6").append(fastUpSpeed);
        break;
      }
      case 4: // move up right slow
      {
        sb.append("6").append(slowUpSpeed).append('8').append(slowDownSpeed);
        break;
      }
      case 5: // move up right medium
      {
        sb.append("6").append(mediumUpSpeed).append('8').append(mediumDownSpeed);
        break;
      }
      case 6: // move up right fast
      {
        sb.append("6").append(fastUpSpeed).append('8').append(fastDownSpeed);
        break;
      }
      case 7: // move up slow
      {
        sb.append("8").append(slowDownSpeed);
        break;
      }
      case 8: // move up medium
      {
        sb.append("8").append(mediumDownSpeed);
        break;
      }
      case 9: // move up fast
      {
        sb.append("8").append(fastDownSpeed);
        break;
      }
      case 10: // move up left slow
      {
        sb.append("4").append(slowUpSpeed).append('8').append(slowDownSpeed);
        break;
      }
      case 11: // move up  left medium
      {
        sb.append("4").append(mediumUpSpeed).append('8').append(mediumDownSpeed);
        break;
      }
      case 12: // move up left fast
      {
        sb.append("4").append(fastUpSpeed).append('8').append(fastDownSpeed);
        break;
      }
      case 13: // move left slow
      {
        sb.append("4").append(slowUpSpeed);
        break;
      }
      case 14: // move left medium
      {
        sb.append("4").append(mediumUpSpeed);
        break;
      }
      case 15: // move left fast
      {
        sb.append("4").append(fastUpSpeed);
        break;
      }
      case 16: // move down left slow
      {
        sb.append("4").append(slowUpSpeed).append('2').append(slowDownSpeed);
        break;
      }
      case 17: // move down left medium
      {
        sb.append("4").append(mediumUpSpeed).append('2').append(mediumDownSpeed);
        break;
      }
      case 18: // move down left fast
      {
        sb.append("4").append(fastUpSpeed).append('2').append(fastDownSpeed);
        break;
      }
      case 19: // move down slow
      {
        sb.append("2").append(slowDownSpeed);
        break;
      }
      case 20: // move down medium
      {
        sb.append("2").append(mediumDownSpeed);
        break;
      }
      case 21: // move down fast
      {
        sb.append("2").append(fastDownSpeed);
        break;
      }
      case 22: // move down right slow
      {
        sb.append("6").append(slowUpSpeed).append('2').append(slowDownSpeed);
        break;
      }
      case 23: // move down right medium
      {
        sb.append("6").append(mediumUpSpeed).append('2').append(mediumDownSpeed);
        break;
      }
      case 24: // move down right fast
      {
        sb.append("6").append(fastUpSpeed).append('2').append(fastDownSpeed);
        break;
      }
      default:
        throw new BajaRuntimeException("Unsupported BDdfPanTiltActionEnum ordinal - " + panTiltActionOrdinal);
    }
    
    return sb.toString();
  }
  
  
  public DedicatedPanTiltReq(BDedicatedCamera camera, BVideoPanTiltEnum panTiltAction)
  {
    super();
    this.camera = camera;
    this.panTiltAction = panTiltAction;
  }
}
