// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.naming.SlotPath;

/**
 * A value made of named slots. The slots of a class are those declared by newProperty and
 * newAction in it and its superclasses, in declaration order; a subclass slot of the same name
 * stands in for the base's. Every instance holds its own copy of each default.
 */
public abstract class BComplex extends BValue
{
  public Type getType() { return Type.of(getClass()); }

////////////////////////////////////////////////////////////////
// Declaration
////////////////////////////////////////////////////////////////

  protected static Property newProperty(int flags, BValue def, BFacets facets) { return declare(caller(), flags, def, facets); }
  protected static Property newProperty(int flags, int def, BFacets facets) { return declare(caller(), flags, BInteger.make(def), facets); }
  protected static Property newProperty(int flags, boolean def, BFacets facets) { return declare(caller(), flags, BBoolean.make(def), facets); }
  protected static Property newProperty(int flags, String def, BFacets facets) { return declare(caller(), flags, BString.make(def), facets); }
  protected static Action newAction(int flags, BFacets facets) { return declare(caller(), new Action(caller(), flags, null, facets)); }
  protected static Action newAction(int flags, BValue def, BFacets facets) { return declare(caller(), new Action(caller(), flags, def, facets)); }

  private static Class<?> caller() { return StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(s -> s.skip(2).findFirst().get().getDeclaringClass()); }

  private static Property declare(Class<?> c, int flags, BValue def, BFacets facets) { return declare(c, new Property(c, null, flags, def, facets)); }

  private static <S extends Slot> S declare(Class<?> c, S slot)
  {
    DECLARED.computeIfAbsent(c, k -> new ArrayList<>()).add(slot);
    return slot;
  }

  /** The frozen slots of a class, base slots first, each name once. */
  static List<Slot> slotsOf(Class<?> c)
  {
    List<Slot> r = SLOTS.get(c);
    if (r != null) return r;
    r = new ArrayList<>();
    if (c != BComplex.class) r.addAll(slotsOf(c.getSuperclass()));
    try { Class.forName(c.getName(), true, c.getClassLoader()); } catch (ClassNotFoundException e) { throw new BajaRuntimeException(e); }
    for (Slot s : DECLARED.getOrDefault(c, List.of()))
    {
      int i = indexOf(r, s.getName());
      if (i < 0) r.add(s); else r.set(i, s);
    }
    SLOTS.put(c, r);
    return r;
  }

  private static int indexOf(List<Slot> list, String name)
  {
    for (int i = 0; i < list.size(); i++) if (list.get(i).getName().equals(name)) return i;
    return -1;
  }

  private static final Map<Class<?>, List<Slot>> DECLARED = new ConcurrentHashMap<>();
  private static final Map<Class<?>, List<Slot>> SLOTS = new ConcurrentHashMap<>();

////////////////////////////////////////////////////////////////
// Slots of an instance
////////////////////////////////////////////////////////////////

  private Map<String, BValue> values()
  {
    if (values == null)
    {
      values = new LinkedHashMap<>();
      for (Slot s : slotsOf(getClass()))
        if (!s.isAction()) adopt(s.getName(), s.def.newCopy());
    }
    return values;
  }

  private void adopt(String name, BValue v)
  {
    values.put(name, v);
    if (v instanceof BComplex) { ((BComplex)v).parent = this; ((BComplex)v).name = name; }
  }

  public Property getProperty(String name)
  {
    Property p = dynamic.get(name);
    if (p != null) return p;
    for (Slot s : slotsOf(getClass())) if (!s.isAction() && s.getName().equals(name)) return (Property)s;
    return null;
  }

  public Property[] getPropertiesArray()
  {
    List<Property> r = new ArrayList<>();
    for (String n : values().keySet()) r.add(getProperty(n));
    return r.toArray(new Property[0]);
  }

  public BValue get(Property p) { return values().get(p.getName()); }
  public BValue get(String name) { return values().get(name); }
  public int getInt(Property p) { return ((BInteger)get(p)).getInt(); }
  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public String getString(Property p) { return get(p).toString(); }

  public void set(Property p, BValue v, Context cx) { set(p.getName(), v, cx); }
  public void set(Property p, BValue v) { set(p, v, null); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  void set(String name, BValue v, Context cx)
  {
    Property p = getProperty(name);
    if (p == null) throw new BajaRuntimeException("No property " + name + " on " + getType());
    BValue old = values().get(name);
    if (old instanceof BComplex) ((BComplex)old).detached();
    adopt(name, v);
    if (v instanceof BComplex) ((BComplex)v).attached();
    fireChanged(p, cx);
  }

  /** Adds a dynamic property and returns it. */
  public Property add(String name, BValue v, int flags, BFacets facets, Context cx)
  {
    if (name == null) name = "value" + (values().size() + 1);
    Property p = new Property(getClass(), name, flags, v, facets);
    dynamic.put(name, p);
    values().put(name, null);
    set(name, v, cx);
    return p;
  }

  public Property add(String name, BValue v) { return add(name, v, 0, null, null); }

  public void remove(String name)
  {
    BValue old = values().remove(name);
    dynamic.remove(name);
    if (old instanceof BComplex) { ((BComplex)old).detached(); ((BComplex)old).parent = null; }
  }

  boolean isRunningTree() { return parent != null && parent.isRunningTree(); }

  /** Called when this value is put under a parent; a component starts if its parent runs. */
  void attached() {}

  /** Called when this value leaves its parent. */
  void detached() {}

  /** A change reaches changed() on the nearest running component, through any structs. */
  void fireChanged(Property p, Context cx)
  {
    if (parent != null) parent.fireChanged(parent.getProperty(name), cx);
  }

  public BValue newCopy()
  {
    try
    {
      java.lang.reflect.Constructor<? extends BComplex> k = getClass().getDeclaredConstructor();
      k.setAccessible(true);
      BComplex copy = k.newInstance();
      for (Map.Entry<String, BValue> e : values().entrySet())
      {
        BValue v = e.getValue() == null ? null : e.getValue().newCopy();
        if (dynamic.containsKey(e.getKey())) copy.add(e.getKey(), v);
        else { copy.values().put(e.getKey(), null); copy.adopt(e.getKey(), v); }
      }
      return copy;
    }
    catch (ReflectiveOperationException e) { throw new BajaRuntimeException(e); }
  }

////////////////////////////////////////////////////////////////
// Tree
////////////////////////////////////////////////////////////////

  public BComplex getParent() { return parent; }

  public String getName() { return name; }

  public SlotPath getSlotPath()
  {
    if (parent == null) return new SlotPath("");
    String up = parent.getSlotPath().getBody();
    return new SlotPath(up + "/" + name);
  }

  public String getDisplayName(Context cx) { return name != null ? SlotPath.unescape(name) : getType().getTypeName(); }

  BComplex parent;
  String name;
  private Map<String, BValue> values;
  private final Map<String, Property> dynamic = new LinkedHashMap<>();
}
