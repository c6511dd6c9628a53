// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo.camera;

import javax.baja.sys.BComponent;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;

/** A DVR's cameras, and their discovery. */
public abstract class BCameraDeviceExt extends BComponent
{
  public abstract BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences p) throws Exception;
}
