// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.nre.util;

import java.util.ArrayList;
import java.util.List;

/** A growable list that trims to an array of its element class. */
public class Array
{
  public Array(Class<?> of) { this.of = of; }

  public synchronized void add(Object o) { list.add(o); }

  public synchronized boolean remove(Object o) { return list.remove(o); }

  public synchronized int size() { return list.size(); }

  public synchronized Object trim() { return list.toArray((Object[])java.lang.reflect.Array.newInstance(of, list.size())); }

  private final Class<?> of;
  private final List<Object> list = new ArrayList<>();
}
