package com.tridium.ndedicatedMicros.event;

import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.nvideo.event.BVideoEventDeviceExt;

import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Camera event extension that offers motionDetected and cameraFail as discoverable event points.
 */
public class BDedicatedEventCameraExt extends  BVideoEventDeviceExt
{

  ////////////////////////////////////////////////////////////////
  // Property "discoveryPreferences"
  ////////////////////////////////////////////////////////////////

  /**
   * Get the {@code discoveryPreferences} property.
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventCameraExt#discoveryPreferences
   */
  @Override
  public BNDiscoveryPreferences getDiscoveryPreferences()
  {
    // Narrows the inherited property to BNDiscoveryPreferences; the default value is a
    // BDedicatedEventDiscoveryPreferences.
    return (BNDiscoveryPreferences) get(discoveryPreferences);
  }

  //@formatter:off
  /*+ ---- BEGIN BAJA AUTO GENERATED CODE ---- +*/

  /**
   * Set the {@code discoveryPreferences} property.
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventCameraExt#getDiscoveryPreferences
   */
  public void setDiscoveryPreferences(BNDiscoveryPreferences v)
  {
    set(discoveryPreferences, v, null);
  }

  /**
   * Slot for the {@code discoveryPreferences} property.
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventCameraExt#getDiscoveryPreferences
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventCameraExt#setDiscoveryPreferences
   */
  public static final Property discoveryPreferences = newProperty(Flags.HIDDEN, new BDedicatedEventDiscoveryPreferences(), null);

  // Property "discoveryFolder"

  /**
   * Slot for the {@code discoveryFolder} property.
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventCameraExt#getDiscoveryFolder
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventCameraExt#setDiscoveryFolder
   */
  public static final Property discoveryFolder = newProperty(Flags.HIDDEN, new BDedicatedEventDiscoveryList(), null);

  /**
   * Get the {@code discoveryFolder} property.
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventCameraExt#discoveryFolder
   */
  public BFolder getDiscoveryFolder()
  {
    return (BFolder) get(discoveryFolder);
  }

  /**
   * Set the {@code discoveryFolder} property.
   * @see com.tridium.ndedicatedMicros.event.BDedicatedEventCameraExt#discoveryFolder
   */
  public void setDiscoveryFolder(BFolder v)
  {
    set(discoveryFolder, v, null);
  }

  /*+ ---- END BAJA AUTO GENERATED CODE ---- +*/
  //@formatter:on

  ////////////////////////////////////////////////////////////////
  // BVideoEventDeviceExt
  ////////////////////////////////////////////////////////////////

  /**
   * Get the folder type used for the event points.
   */
  public Type getPointFolderType()
  {
    // Discovered event points are placed in a BDedicatedEventFolder.
    return BDedicatedEventFolder.TYPE;
  }

  public Type getDeviceType()
  {
    // Only BDedicatedCamera devices are treated as hosts for this extension.
    return BDedicatedCamera.TYPE;
  }

  /**
   * New event points receive a BDedicatedEventProxyExt; the discovery leaf checks for this proxy
   * type.
   */
  public Type getProxyExtType()
  {
    return BDedicatedEventProxyExt.TYPE;
  }

  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs)
    throws Exception
  {
    // Discovery returns a fixed list and ignores prefs. cameraRestored is not offered, because it
    // is only reported as the return from cameraFail.
    return new BINDiscoveryObject[]
      {
        new BDedicatedEventDiscoveryLeaf(BDedicatedEventTypesEnum.motionDetected),
        new BDedicatedEventDiscoveryLeaf(BDedicatedEventTypesEnum.cameraFail)
      };
  }
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDedicatedEventCameraExt.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//@formatter:on
}
