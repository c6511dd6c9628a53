// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

/** A month, ordinal 0 for January. */
public final class BMonth extends BSimple
{
  public static BMonth make(int ordinal)
  {
    if (ordinal < 0 || ordinal > 11) throw new BajaRuntimeException("Invalid month: " + ordinal);
    return new BMonth(ordinal);
  }

  private BMonth(int ordinal) { this.ordinal = ordinal; }

  /** 1 for January. */
  public int getMonthOfYear() { return ordinal + 1; }

  public String toString() { return java.time.Month.of(ordinal + 1).toString(); }

  private final int ordinal;
}
