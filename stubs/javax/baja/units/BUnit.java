// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.units;

import javax.baja.sys.BSimple;

public final class BUnit extends BSimple
{
  /**
   * The dimension is ignored in this stub, unlike the framework's unit, which keeps it with the
   * symbol.
   */
  public static BUnit make(String symbol, BDimension dim) { return new BUnit(symbol); }

  private BUnit(String symbol) { this.symbol = symbol; }

  public String toString() { return symbol; }

  private final String symbol;
}
