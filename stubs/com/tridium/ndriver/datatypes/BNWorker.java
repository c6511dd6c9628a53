// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.datatypes;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.baja.sys.BComponent;

/** Runs posted work on one thread, in the order posted. */
public class BNWorker extends BComponent
{
  public synchronized void post(Runnable r)
  {
    if (exec == null) exec = Executors.newSingleThreadExecutor(x -> {
      Thread t = new Thread(x, "NWorker");
      t.setDaemon(true);
      return t;
    });
    exec.execute(() -> {
      try { r.run(); } catch (RuntimeException e) { e.printStackTrace(); }
    });
  }

  private ExecutorService exec;
}
