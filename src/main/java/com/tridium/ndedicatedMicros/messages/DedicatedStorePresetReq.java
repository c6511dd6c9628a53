/*
 * Builds the text command that stores a camera's current position as a preset: "*2", the two-digit
 * camera id, "*7", then the two-digit preset ordinal. It also holds helpers that rewrite the
 * camera's preset-text enum range so that one ordinal carries a given label. A new ordinal is
 * added, every label is kept unique, and the range is left ordered by ordinal.
 */
package com.tridium.ndedicatedMicros.messages;

import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndriver.comm.NMessage;

import java.io.OutputStream;
import java.io.PrintWriter;

import javax.baja.nre.util.SortUtil;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BajaRuntimeException;

public class DedicatedStorePresetReq
  extends NMessage
{
  BDedicatedCamera camera;
  BDynamicEnum preset;
  
  @Override
  public boolean toOutputStream(OutputStream out)
  {
    PrintWriter pw = new PrintWriter(out);
    pw.write("*2");
    
    // The id must be 0 to 99 and is zero-padded to two digits, so 9 is written as 09.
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

    // append "*7"
    pw.write("*7");
    
    /* 
     * We need to write the preset
     */    
    int presetOrdinal = preset.getOrdinal();
    
    // These are the same bounds as the move-to-preset command. For example, camera 12 with preset
    // 30 produces *212*730, and preset 4 is written as 04.
    if(presetOrdinal < BDedicatedCamera.MIN_PRESET)
    {
      throw new BajaRuntimeException("Preset cannot be less than 1");
    }
    else if(presetOrdinal > BDedicatedCamera.MAX_PRESET)
    {
      throw new BajaRuntimeException("Preset cannot be greater than 30");
    }
    else
    {
      if(presetOrdinal < 10)
      {
        // pad with 0 if preset < 10
        pw.write('0');
      }  
      pw.write(Integer.toString(presetOrdinal) );
    }
        
    pw.flush();
    return false;
  }
  
  /**
   * A linear search that stops at the first match and returns its index, or -1 when the value is
   * absent, including for an empty array.
   */
  protected int checkIfOrdinalExists(int[] ordinals, int ordinalToCheck)
  {
    int indx = -1;
    
    for(int j=0; j<ordinals.length && indx == -1; j++)
    {
      if(ordinals[j] == ordinalToCheck)
      {
        indx = j;
      }
    }
    
    return indx;
  }
  
  protected void updatePresetTextInNiagara(BDedicatedCamera camera, int ordinal, String presetText)
  {
    // Copies the current ordinals and their tags into parallel arrays so they can be extended or
    // edited and then rebuilt into a new range.
    BEnumRange presetRange = camera.getPresetText();
    int[] ordinals = presetRange.getOrdinals();
    String[] tags = new String[ordinals.length];
    for(int j=0; j<tags.length; j++)
    {
      tags[j] = presetRange.getTag(ordinals[j]);
    }
      
    // Check if the preset already exists and redefine arrays as necessary
    int indx = checkIfOrdinalExists(ordinals, ordinal);
    
    // A new ordinal is appended at the end together with its label; the sort below moves it into
    // place.
    if(indx == -1)
    {
      // add new preset
      int[] tempOrdinals = new int[ordinals.length + 1];
      System.arraycopy(ordinals, 0, tempOrdinals, 0, ordinals.length);
      tempOrdinals[tempOrdinals.length - 1] = ordinal;
      ordinals = tempOrdinals;
      
      // if the text is already a tag, append an incremented counter to it
      String userSpecifiedPresetText = presetText;
      int cnt = 1;
      // The counter is appended to the original text each time, not to the previous attempt. If
      // "Door" and "Door1" are taken, the tries are Door1 and then Door2, and Door2 is kept.
      while(presetRange.isTag(presetText))
      {
        presetText = userSpecifiedPresetText + cnt;
        cnt++;
      }
      
      String[] tempTags = new String[tags.length + 1];
      System.arraycopy(tags, 0, tempTags, 0, tags.length);
      tempTags[tempTags.length - 1] = presetText;
      tags = tempTags;
    }
    else
    {
      // The ordinal's old label is blanked and the range is rebuilt first, so that label does not
      // count as a clash. Storing the same text again keeps it unchanged.
      tags[indx] = ""; //unset tag for preset
      
      presetRange = BEnumRange.make(ordinals, tags);
      // if the text is already a tag, append an incremented counter to it
      String userSpecifiedPresetText = presetText;
      int cnt = 1;
      while(presetRange.isTag(presetText))
      {
        presetText = userSpecifiedPresetText + cnt;
        cnt++;
      }
      
      tags[indx] = presetText; //set tag for preset
    }
    
    // Sort the tags along with the ordinals
    Integer[] ordinalsInteger = new Integer[ordinals.length];
    for(int j=0; j<ordinals.length; j++)
    {
      ordinalsInteger[j] = new Integer(ordinals[j]);
    }
    // For example, ordinals [1, 5, 3] with tags [a, b, c] end as [1, 3, 5] with [a, c, b].
    SortUtil.sort(ordinalsInteger, tags);

    for(int j=0; j<ordinals.length; j++)
    {
      // Unboxes the sorted order back into the int array before the rebuilt range replaces the
      // camera's preset text. For a new preset, that array is the enlarged copy.
      ordinals[j] = ordinalsInteger[j];
    }
    
    camera.setPresetText(BEnumRange.make(ordinals, tags));
  }
  
  public DedicatedStorePresetReq(BDedicatedCamera camera, BDynamicEnum preset)
  {
    super();
    this.camera = camera;
    this.preset = preset;
  }

}
