// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Ordinals with their tags; a frozen range also holds the enum constants. */
public final class BEnumRange extends BSimple
{
  public static BEnumRange make(int[] ordinals, String[] tags) { return new BEnumRange(ordinals.clone(), tags.clone(), null); }

  static BEnumRange frozen(Class<?> c)
  {
    return FROZEN.computeIfAbsent(c, k -> {
      List<BFrozenEnum> list = new ArrayList<>();
      List<String> tags = new ArrayList<>();
      for (Field f : k.getDeclaredFields())
        if (Modifier.isStatic(f.getModifiers()) && f.getType() == k)
          try
          {
            BFrozenEnum v = (BFrozenEnum)f.get(null);
            if (!list.contains(v)) { list.add(v); tags.add(f.getName()); }
          }
          catch (IllegalAccessException e) { throw new BajaRuntimeException(e); }
      int[] ords = new int[list.size()];
      for (int i = 0; i < ords.length; i++) ords[i] = list.get(i).getOrdinal();
      return new BEnumRange(ords, tags.toArray(new String[0]), list.toArray(new BFrozenEnum[0]));
    });
  }

  private BEnumRange(int[] ordinals, String[] tags, BFrozenEnum[] constants)
  {
    this.ordinals = ordinals;
    this.tags = tags;
    this.constants = constants;
  }

  public int[] getOrdinals() { return ordinals.clone(); }

  public String getTag(int ordinal) { int i = indexOf(ordinal); return i < 0 ? Integer.toString(ordinal) : tags[i]; }

  public boolean isTag(String tag) { return Arrays.asList(tags).contains(tag); }

  /** The constant (or a dynamic enum) for an ordinal; null for an unknown one unless asked to make it. */
  public BEnum get(int ordinal, boolean makeUnknown)
  {
    int i = indexOf(ordinal);
    if (i < 0) return makeUnknown ? BDynamicEnum.make(ordinal, this) : null;
    return constants != null ? constants[i] : BDynamicEnum.make(ordinal, this);
  }

  public BEnum get(String tag)
  {
    int i = Arrays.asList(tags).indexOf(tag);
    if (i < 0) throw new BajaRuntimeException("Invalid tag: " + tag);
    return get(ordinals[i], false);
  }

  private int indexOf(int ordinal)
  {
    for (int i = 0; i < ordinals.length; i++) if (ordinals[i] == ordinal) return i;
    return -1;
  }

  public boolean equals(Object o)
  {
    return o instanceof BEnumRange && Arrays.equals(((BEnumRange)o).ordinals, ordinals) && Arrays.equals(((BEnumRange)o).tags, tags);
  }

  public int hashCode() { return Arrays.hashCode(ordinals); }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < ordinals.length; i++) sb.append(i == 0 ? "" : ",").append(tags[i]).append('=').append(ordinals[i]);
    return sb.toString();
  }

  private static final Map<Class<?>, BEnumRange> FROZEN = new ConcurrentHashMap<>();
  private final int[] ordinals;
  private final String[] tags;
  private final BFrozenEnum[] constants;
}
