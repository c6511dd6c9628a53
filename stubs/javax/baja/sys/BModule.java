// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

public final class BModule
{
  BModule(String name) { this.name = name; }

  public String getModuleName() { return name; }

  private final String name;
}
