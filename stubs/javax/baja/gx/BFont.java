// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BFont extends BSimple
{
  public static BFont make(String spec) { return new BFont(spec); }

  private BFont(String spec) { this.spec = spec; }

  public String toString() { return spec; }

  private final String spec;
}
