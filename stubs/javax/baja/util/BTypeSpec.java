// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.util;

import javax.baja.sys.BSimple;
import javax.baja.sys.Type;

/** A type named module:Name; one no installed module lists resolves to an unloaded type. */
public final class BTypeSpec extends BSimple
{
  public static BTypeSpec make(String spec) { return new BTypeSpec(spec); }

  private BTypeSpec(String spec) { this.spec = spec; }

  public Type getResolvedType()
  {
    Type t = Type.find(spec);
    return t != null ? t : Type.unloaded(spec);
  }

  public String toString() { return spec; }

  private final String spec;
}
