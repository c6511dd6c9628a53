// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.driver.upgrade;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

/**
 * A value of a module that is no longer installed, as the host loads it from an old station: its
 * old type (module:Name) and its old slots, added by name.
 */
public class BOldComponent extends BComponent
{
  public BOldComponent(String typeSpec) { type = Type.unloaded(typeSpec); }

  public Type getType() { return type; }

  private final Type type;
}
