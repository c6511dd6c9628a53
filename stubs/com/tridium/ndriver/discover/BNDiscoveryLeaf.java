// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.discover;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;

/**
 * One discovered item: the types it can become, its name, whether a component already stands
 * for it, and how it fills a new one.
 */
public abstract class BNDiscoveryLeaf extends BComponent implements BINDiscoveryObject
{
  public abstract TypeInfo[] getValidDatabaseTypes();

  public abstract String getDiscoveryName();

  public abstract boolean isExisting(BComponent component);

  public abstract void updateTarget(BComponent component);
}
