// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

/** An icon by its ord; the stand-in never draws it. */
public final class BIcon extends BSimple
{
  public static BIcon make(String ord) { return new BIcon(ord); }

  public static BIcon std(String name) { return make("module://icons/x16/" + name); }

  private BIcon(String ord) { this.ord = ord; }

  public String toString() { return ord; }

  private final String ord;
}
