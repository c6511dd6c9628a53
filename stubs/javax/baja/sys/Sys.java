// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

import javax.baja.license.LicenseManager;

public final class Sys
{
  public static Type loadType(Class<?> c) { return Type.of(c); }

  /** The type named module:Name in the registry. */
  public static Type getType(String spec)
  {
    Type t = Type.find(spec);
    if (t == null) throw new BajaRuntimeException("Unknown type: " + spec);
    return t;
  }

  public static LicenseManager getLicenseManager() { return LicenseManager.INSTANCE; }
}
