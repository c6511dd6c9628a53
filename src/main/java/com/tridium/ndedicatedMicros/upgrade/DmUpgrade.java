/*
 * Converts components saved by the older dedicatedMicros module into their ndedicatedMicros
 * counterparts. upgradableClasses names the old types that qualify, and upgrade dispatches on the
 * old type's simple name. The network, the camera and the DVR each have a converter that builds a
 * fresh component and copies selected nested settings into it. Every other dedicatedMicros type is
 * replaced through getInstance with the same-named type from ndedicatedMicros. Values are read
 * from the old component with inherited helpers that take an array of nested property names.
 */
package com.tridium.ndedicatedMicros.upgrade;

import com.tridium.driver.upgrade.Upgrade;
import com.tridium.ndedicatedMicros.BDedicatedMicrosNetwork;
import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndedicatedMicros.datatypes.BDmIpAddress;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.nvideo.upgrade.NVideoUpgrade;

import javax.baja.security.BPassword;
import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Type;

/**
 * Unsupported API: Contains the upgrade code for the dm driver.
 *
 */
public class DmUpgrade
  extends Upgrade
{
  /**
   * Type names that can be upgraded.
   */
  public String[] upgradableClasses()
  {
    // Three of these names get custom conversion in upgrade; the rest go through getInstance, so
    // no settings are copied for them here.
    return new String[] {
      "dedicatedMicros:DedicatedMicrosNetwork", 
      "dedicatedMicros:DedicatedCamera", 
      "dedicatedMicros:DedicatedCameraDeviceExt", 
      "dedicatedMicros:DedicatedCameraDeviceId", 
      "dedicatedMicros:DedicatedCameraDiscoveryLeaf", 
      "dedicatedMicros:DedicatedCameraDiscoveryPreferences", 
      "dedicatedMicros:DedicatedTimeSyncParams", 
      "dedicatedMicros:DedicatedStorePresetParams", 
      "dedicatedMicros:DedicatedDvr", 
      "dedicatedMicros:DedicatedDvrFolder", 
      "dedicatedMicros:DedicatedDvrId", 
      "dedicatedMicros:DedicatedMultistreamPreferences", 
      "dedicatedMicros:DedicatedEventCameraExt", 
      "dedicatedMicros:DedicatedEventDiscoveryLeaf", 
      "dedicatedMicros:DedicatedEventDiscoveryList", 
      "dedicatedMicros:DedicatedEventDiscoveryPreferences", 
      "dedicatedMicros:DedicatedEventFolder", 
      "dedicatedMicros:DedicatedEventProxyExt", 
      "dedicatedMicros:DedicatedEventTypesEnum", 
      "dedicatedMicros:DedicatedEventsReceiver"  
    }; 
  }
  
  /**
   * Upgrades given component.
   */
  public BValue upgrade(BValue oldValue, BValue validity_check)
  {
    Type type = oldValue.getType();
    // Types from any other module yield null and are not converted here.
    if (!type.getModule().getModuleName().equals("dedicatedMicros"))
      return null;
    // Dispatch is by simple type name, which is safe because the module was already checked above.
    if (type.getTypeName().equals("DedicatedMicrosNetwork"))
      return upgradeNetwork((BComplex)oldValue);
    else if (type.getTypeName().equals("DedicatedCamera"))
      return upgradeCamera((BComplex)oldValue);
    else if (type.getTypeName().equals("DedicatedDvr"))
      return upgradeDvr((BComplex)oldValue);
    else
      return getInstance("ndedicatedMicros", type.getTypeName());
  }
  
  private final BValue upgradeNetwork(BComplex oldValue)
  {
    // None of the old network's settings are read, so the new network starts with its defaults.
    return new BDedicatedMicrosNetwork();
  }
  
  private final BValue upgradeCamera(BComplex oldValue)
  {
    BDedicatedCamera cam = new BDedicatedCamera();
    // deviceId.description and deviceId.cameraId move to the new video device id, whose concrete
    // type must be BDedicatedCameraDeviceId for the cast below to succeed.
    String desc = getString(oldValue, new String[] {"deviceId", "description"});
    cam.getVideoDeviceId().setDescription(desc);
    int cameraId = getInt(oldValue, new String[] {"deviceId", "cameraId"});
    ((BDedicatedCameraDeviceId)cam.getVideoDeviceId()).setCameraId(cameraId);
    
    // The old pingParameters component goes to the shared video upgrade with null as its second
    // argument, and the result becomes the camera's PTZ support setting.
    BComplex oldPing = (BComplex) getValue( oldValue, new String[] {"pingParameters"} );
    cam.setPtzSupport(NVideoUpgrade.upgradeCameraInfo(oldPing, null));

    return cam;
  }
  
  private final BValue upgradeDvr(BComplex oldValue)
  {
    BDedicatedDvr dvr = new BDedicatedDvr();
    // The old UDP transmitter's send-to IP address and port become the new DVR's address, which
    // must be a BDmIpAddress.
    String str = getString(oldValue, new String[] {"communicator", "udpCommunicator", "transmitter", "sendToAddress", "ipAddress"});
    ((BDmIpAddress)dvr.getAddress()).setIpAddress(str);
    int port = getInt(oldValue, new String[] {"communicator", "udpCommunicator", "transmitter", "sendToAddress", "ipPort"});
    ((BDmIpAddress)dvr.getAddress()).setUdpPort(port);
   
    // Both credential sets come from the old HTTP communicator; each password is copied as the
    // stored value rather than as text, so it must already be a BPassword or the cast fails.
    String user = getString(oldValue, new String[] {"communicator", "httpCommunicator", "credentials", "username"});
    BValue pw = getValue(oldValue, new String[] {"communicator", "httpCommunicator", "credentials", "password"});
    dvr.getCredentials().setUsername(user);
    dvr.getCredentials().setPassword((BPassword)pw);  // cast BValue into BPassword
    
    // The configuration credentials are copied in the same way from configCredentials.
    String cfgUser = getString(oldValue, new String[] {"communicator", "httpCommunicator", "configCredentials", "username"});
    BValue cfgPw = getValue(oldValue, new String[] {"communicator", "httpCommunicator", "configCredentials", "password"});
    dvr.getConfigCredentials().setUsername(cfgUser);
    dvr.getConfigCredentials().setPassword((BPassword)cfgPw);
    return dvr;
  }
}
