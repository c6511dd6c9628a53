// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.registry.TypeInfo;

/**
 * A type by module:Name. The registry reads every META-INF/baja-types.txt on the class path
 * (lines "module:Name=class"), so a type can be made by name before its class is loaded; a class
 * not listed there takes its module from its package.
 */
public final class Type
{
  public static Type of(Class<?> c) { return BY_CLASS.computeIfAbsent(c, Type::new); }

  /** The type named module:Name in the registry, or null when no module lists it. */
  public static Type find(String spec)
  {
    String cls = registry().get(spec);
    if (cls == null) return null;
    try { return of(Class.forName(cls)); }
    catch (ClassNotFoundException e) { throw new BajaRuntimeException(e); }
  }

  /** A type whose module is not installed: values of it can be held but not made. */
  public static Type unloaded(String spec) { return new Type(null, spec.substring(0, spec.indexOf(':')), spec.substring(spec.indexOf(':') + 1)); }

  private Type(Class<?> c)
  {
    this.cls = c;
    String spec = null;
    for (Map.Entry<String, String> e : registry().entrySet()) if (e.getValue().equals(c.getName())) spec = e.getKey();
    if (spec == null)
    {
      String[] pkg = c.getPackageName().split("\\.");
      String n = c.getSimpleName();
      spec = pkg[Math.min(2, pkg.length - 1)] + ":" + (n.startsWith("B") ? n.substring(1) : n);
    }
    module = new BModule(spec.substring(0, spec.indexOf(':')));
    name = spec.substring(spec.indexOf(':') + 1);
  }

  private Type(Class<?> c, String module, String name) { this.cls = c; this.module = new BModule(module); this.name = name; }

  public BModule getModule() { return module; }

  public String getTypeName() { return name; }

  public TypeInfo getTypeInfo() { return new TypeInfo(this); }

  public boolean is(Type t) { return t != null && t.cls != null && cls != null && t.cls.isAssignableFrom(cls); }

  public BObject getInstance()
  {
    if (cls == null) throw new BajaRuntimeException("Module not installed: " + this);
    if (BFrozenEnum.class.isAssignableFrom(cls))
    {
      // A frozen enum is made as its default value: its DEFAULT constant, else its first value.
      try { return (BObject)cls.getField("DEFAULT").get(null); }
      catch (ReflectiveOperationException e) { BEnumRange r = BEnumRange.frozen(cls); return r.get(r.getOrdinals()[0], false); }
    }
    try
    {
      java.lang.reflect.Constructor<?> k = cls.getDeclaredConstructor();
      k.setAccessible(true);
      return (BObject)k.newInstance();
    }
    catch (ReflectiveOperationException e) { throw new BajaRuntimeException(e); }
  }

  public String toString() { return module.getModuleName() + ":" + name; }

  private static synchronized Map<String, String> registry()
  {
    if (registry != null) return registry;
    Map<String, String> r = new HashMap<>();
    try
    {
      Enumeration<URL> e = Type.class.getClassLoader().getResources("META-INF/baja-types.txt");
      while (e.hasMoreElements())
        try (BufferedReader in = new BufferedReader(new InputStreamReader(e.nextElement().openStream(), "UTF-8")))
        {
          for (String line; (line = in.readLine()) != null;)
          {
            line = line.trim();
            int eq = line.indexOf('=');
            if (eq > 0 && !line.startsWith("#")) r.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
          }
        }
    }
    catch (java.io.IOException x) { throw new BajaRuntimeException(x); }
    return registry = r;
  }

  private static Map<String, String> registry;
  private static final Map<Class<?>, Type> BY_CLASS = new ConcurrentHashMap<>();
  private final Class<?> cls;
  private final BModule module;
  private final String name;
}
