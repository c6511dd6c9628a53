// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

import java.time.Instant;
import java.time.ZonedDateTime;

import javax.baja.timezone.BTimeZone;

/** A moment in time, read in a time zone (the local one unless given). */
public final class BAbsTime extends BSimple
{
  public static final BAbsTime NULL = new BAbsTime(0, BTimeZone.UTC);

  public static BAbsTime make(long millis) { return new BAbsTime(millis, BTimeZone.getLocal()); }

  public static BAbsTime make(long millis, BTimeZone tz) { return new BAbsTime(millis, tz); }

  public static BAbsTime make(int year, BMonth month, int day, int hour, int min, int sec, int millis, BTimeZone tz)
  {
    ZonedDateTime z = ZonedDateTime.of(year, month.getMonthOfYear(), day, hour, min, sec, millis * 1000000, tz.getZoneId());
    return new BAbsTime(z.toInstant().toEpochMilli(), tz);
  }

  public static BAbsTime now() { return make(System.currentTimeMillis()); }

  private BAbsTime(long millis, BTimeZone tz)
  {
    this.millis = millis;
    this.z = Instant.ofEpochMilli(millis).atZone(tz.getZoneId());
  }

  public boolean isNull() { return this == NULL; }

  public long getMillis() { return millis; }

  public int getYear() { return z.getYear(); }

  public BMonth getMonth() { return BMonth.make(z.getMonthValue() - 1); }

  public int getDay() { return z.getDayOfMonth(); }

  public int getHour() { return z.getHour(); }

  public int getMinute() { return z.getMinute(); }

  public int getSecond() { return z.getSecond(); }

  /** Milliseconds east of UTC at this moment. */
  public int getTimeZoneOffset() { return z.getOffset().getTotalSeconds() * 1000; }

  public boolean equals(Object o) { return o instanceof BAbsTime && ((BAbsTime)o).millis == millis; }

  public int hashCode() { return Long.hashCode(millis); }

  public String toString() { return isNull() ? "null" : z.toString(); }

  private final long millis;
  private final ZonedDateTime z;
}
