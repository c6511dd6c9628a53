// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.timezone;

import java.time.ZoneId;

import javax.baja.sys.BSimple;

public final class BTimeZone extends BSimple
{
  public static final BTimeZone UTC = new BTimeZone(ZoneId.of("UTC"));

  public static BTimeZone getLocal() { return new BTimeZone(ZoneId.systemDefault()); }

  private BTimeZone(ZoneId zone) { this.zone = zone; }

  public ZoneId getZoneId() { return zone; }

  public String toString() { return zone.getId(); }

  private final ZoneId zone;
}
