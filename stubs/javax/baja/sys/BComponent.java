// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.baja.security.BPermissions;

/**
 * A component of the station tree: it runs between start and stop, hears changed() while running,
 * and answers its actions by calling its doX method.
 */
public class BComponent extends BComplex
{
////////////////////////////////////////////////////////////////
// Life cycle
////////////////////////////////////////////////////////////////

  /** Starts this component and everything below it: started() top-down, then descendantsStarted(). */
  public final void start()
  {
    if (running) return;
    running = true;
    try
    {
      started();
      for (BComponent c : getChildComponents()) c.start();
      descendantsStarted();
    }
    catch (Exception e) { throw new BajaRuntimeException(e); }
  }

  public final void stop()
  {
    if (!running) return;
    for (BComponent c : getChildComponents()) c.stop();
    running = false;
    try { stopped(); } catch (Exception e) { throw new BajaRuntimeException(e); }
  }

  public boolean isRunning() { return running; }

  public void started() throws Exception {}

  public void descendantsStarted() throws Exception {}

  public void stopped() throws Exception {}

  public void changed(Property p, Context cx) {}

  boolean isRunningTree() { return running; }

  void attached() { if (parent != null && parent.isRunningTree()) start(); }

  void detached() { stop(); }

  void fireChanged(Property p, Context cx) { if (running) changed(p, cx); }

  public BComponent[] getChildComponents()
  {
    List<BComponent> r = new ArrayList<>();
    for (Property p : getPropertiesArray())
    {
      BValue v = get(p);
      if (v instanceof BComponent) r.add((BComponent)v);
    }
    return r.toArray(new BComponent[0]);
  }

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  /** Calls doX for action x, with the argument (or the action's default) when doX takes one. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    String n = action.getName();
    String m = "do" + Character.toUpperCase(n.charAt(0)) + n.substring(1);
    if (arg == null) arg = action.getParameterDefault();
    for (Class<?> c = getClass(); c != null; c = c.getSuperclass())
      for (Method meth : c.getDeclaredMethods())
      {
        if (!meth.getName().equals(m)) continue;
        Class<?>[] ps = meth.getParameterTypes();
        if (ps.length > 1 || (ps.length == 1 && arg != null && !ps[0].isInstance(arg))) continue;
        try
        {
          meth.setAccessible(true);
          Object r = ps.length == 0 ? meth.invoke(this) : meth.invoke(this, arg);
          return r instanceof BValue ? (BValue)r : null;
        }
        catch (InvocationTargetException e)
        {
          Throwable t = e.getCause();
          throw t instanceof RuntimeException ? (RuntimeException)t : new BajaRuntimeException(t);
        }
        catch (IllegalAccessException e) { throw new BajaRuntimeException(e); }
      }
    throw new BajaRuntimeException("No " + m + " on " + getType());
  }

  public BValue getActionParameterDefault(Action action) { return action.getParameterDefault(); }

////////////////////////////////////////////////////////////////
// Host hooks
////////////////////////////////////////////////////////////////

  /** The framework hook; this stand-in answers no request. */
  public Object fw(int x, Object a, Object b, Object c, Object d) { return null; }

  public void lease() {}

  public BPermissions getPermissions(Context cx) { return BPermissions.make(cx == null || cx.hasAdminWrite()); }

  private boolean running;
}
