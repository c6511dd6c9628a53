// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Timers that invoke an action on a component. */
public final class Clock
{
  /** Invokes the action every period, the first time one period from now, until cancelled. */
  public static Ticket schedulePeriodically(BComponent c, BRelTime period, Action a, BValue arg)
  {
    long ms = Math.max(1, period.getMillis());
    return new Ticket(TIMER.scheduleAtFixedRate(() -> {
      try { c.invoke(a, arg, null); } catch (RuntimeException e) { e.printStackTrace(); }
    }, ms, ms, TimeUnit.MILLISECONDS));
  }

  public static final class Ticket
  {
    Ticket(ScheduledFuture<?> f) { this.f = f; }

    public void cancel() { f.cancel(false); }

    private final ScheduledFuture<?> f;
  }

  private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "Clock");
    t.setDaemon(true);
    return t;
  });
}
