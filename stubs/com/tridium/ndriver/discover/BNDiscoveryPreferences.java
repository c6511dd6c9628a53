// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.discover;

import javax.baja.sys.BStruct;
import javax.baja.sys.Type;

public abstract class BNDiscoveryPreferences extends BStruct
{
  public abstract Type getDiscoveryLeafType();
}
