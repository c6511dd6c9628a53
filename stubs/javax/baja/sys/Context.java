// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

/** Who is asking; a null context is the station itself, with every permission. */
public class Context
{
  public Context(boolean adminWrite) { this.adminWrite = adminWrite; }

  public boolean hasAdminWrite() { return adminWrite; }

  private final boolean adminWrite;
}
