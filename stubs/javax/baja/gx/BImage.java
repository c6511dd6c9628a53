// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.gx;

import javax.baja.sys.BIcon;
import javax.baja.sys.BSimple;

/** An image by its ord; nothing is drawn. */
public final class BImage extends BSimple
{
  public static BImage make(String ord) { return new BImage(ord); }

  public static BImage make(BIcon icon) { return new BImage(icon.toString()); }

  private BImage(String ord) { this.ord = ord; }

  public String toString() { return ord; }

  private final String ord;
}
