// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.poll;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;

import com.tridium.nvideo.BVideoNetwork;

/**
 * While running, calls doPoll on each subscribed pollable once per the rate of its poll frequency;
 * it polls nothing while the network that holds it is in fault.
 */
public class BNPollScheduler extends BComponent
{
  public static final Property fastRate = newProperty(0, BRelTime.makeSeconds(1), null);
  public static final Property normalRate = newProperty(0, BRelTime.makeSeconds(5), null);
  public static final Property slowRate = newProperty(0, BRelTime.makeSeconds(30), null);

  public void subscribe(BINPollable p) { due.put(p, System.currentTimeMillis()); }

  public void unsubscribe(BINPollable p) { due.remove(p); }

  public synchronized void started()
  {
    timer = Executors.newSingleThreadScheduledExecutor(r -> {
      Thread t = new Thread(r, "NPollScheduler");
      t.setDaemon(true);
      return t;
    });
    timer.scheduleWithFixedDelay(this::tick, 0, 20, TimeUnit.MILLISECONDS);
  }

  public synchronized void stopped() { timer.shutdownNow(); }

  private void tick()
  {
    if (getParent() instanceof BVideoNetwork && ((BVideoNetwork)getParent()).getStatus().isFault()) return;
    long now = System.currentTimeMillis();
    for (Map.Entry<BINPollable, Long> e : due.entrySet())
    {
      if (e.getValue() > now) continue;
      due.replace(e.getKey(), now + rate(e.getKey().getPollFrequency()));
      try { e.getKey().doPoll(); } catch (RuntimeException x) { x.printStackTrace(); }
    }
  }

  private long rate(BPollFrequency f)
  {
    Property p = f == BPollFrequency.fast ? fastRate : f == BPollFrequency.normal ? normalRate : slowRate;
    return ((BRelTime)get(p)).getMillis();
  }

  private final Map<BINPollable, Long> due = new ConcurrentHashMap<>();
  private ScheduledExecutorService timer;
}
