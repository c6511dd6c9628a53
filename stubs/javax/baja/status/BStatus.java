// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.status;

import javax.baja.sys.BSimple;

/** Status bits of a device or point. */
public final class BStatus extends BSimple
{
  /**
   * DOWN is 1 in this stub; Niagara uses 4 for down and 1 for disabled.
   */
  public static final int DOWN = 1, FAULT = 2;
  public static final BStatus ok = new BStatus(0);
  public static final BStatus down = new BStatus(DOWN);
  public static final BStatus fault = new BStatus(FAULT);

  public static BStatus make(int bits) { return bits == 0 ? ok : new BStatus(bits); }

  private BStatus(int bits) { this.bits = bits; }

  public int getBits() { return bits; }

  public boolean isDown() { return (bits & DOWN) != 0; }

  public boolean isFault() { return (bits & FAULT) != 0; }

  public boolean isValid() { return bits == 0; }

  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits; }

  public int hashCode() { return bits; }

  public String toString()
  {
    if (bits == 0) return "{ok}";
    return ("{" + (isDown() ? "down " : "") + (isFault() ? "fault " : "")).trim() + "}";
  }

  private final int bits;
}
