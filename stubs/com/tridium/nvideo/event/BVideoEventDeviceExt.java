// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo.event;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Type;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;

/** A camera's event points, and their discovery. */
public abstract class BVideoEventDeviceExt extends BPointDeviceExt
{
  public abstract BNDiscoveryPreferences getDiscoveryPreferences();

  public abstract BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception;

  public abstract Type getPointFolderType();

  public abstract Type getDeviceType();

  public abstract Type getProxyExtType();
}
