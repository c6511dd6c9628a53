// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A named log; errors always print, trace only while turned on. */
public final class Log
{
  public static Log getLog(String name) { return LOGS.computeIfAbsent(name, Log::new); }

  private Log(String name) { this.name = name; }

  public boolean isTraceOn() { return traceOn; }

  public void setTraceOn(boolean on) { traceOn = on; }

  public void trace(String msg) { if (traceOn) System.out.println(name + " trace: " + msg); }

  public void trace(String msg, Throwable t) { trace(msg + " " + t); }

  public void error(String msg) { System.err.println(name + " error: " + msg); }

  public void error(String msg, Throwable t) { error(msg + " " + t); }

  private static final Map<String, Log> LOGS = new ConcurrentHashMap<>();
  private final String name;
  private volatile boolean traceOn;
}
