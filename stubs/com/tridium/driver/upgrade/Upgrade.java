// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.driver.upgrade;

import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;

/**
 * An upgrader of an old module's values: the host asks it which old types it handles, then hands
 * it each old value; it answers the new value, or null to leave the old one alone.
 */
public abstract class Upgrade
{
  public abstract String[] upgradableClasses();

  public abstract BValue upgrade(BValue oldValue, BValue validityCheck);

  /** What the host does with an old value: hands it on when its type is listed, else keeps it (null). */
  public final BValue upgradeValue(BValue oldValue)
  {
    if (!java.util.Arrays.asList(upgradableClasses()).contains(oldValue.getType().toString())) return null;
    return upgrade(oldValue, null);
  }

  /** The value at a slot path below an old value. */
  protected BValue getValue(BComplex c, String[] path)
  {
    BValue v = c;
    for (String name : path) v = ((BComplex)v).get(name);
    return v;
  }

  protected String getString(BComplex c, String[] path) { return getValue(c, path).toString(); }

  protected int getInt(BComplex c, String[] path) { return Integer.parseInt(getString(c, path)); }

  /** A new instance of module:typeName from the type registry. */
  protected BValue getInstance(String module, String typeName) { return (BValue)Sys.getType(module + ":" + typeName).getInstance(); }
}
