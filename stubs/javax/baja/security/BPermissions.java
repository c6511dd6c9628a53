// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.security;

import javax.baja.sys.BSimple;

public final class BPermissions extends BSimple
{
  public static BPermissions make(boolean adminWrite) { return new BPermissions(adminWrite); }

  private BPermissions(boolean adminWrite) { this.adminWrite = adminWrite; }

  public boolean hasAdminWrite() { return adminWrite; }

  private final boolean adminWrite;
}
