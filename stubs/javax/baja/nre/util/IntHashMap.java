// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.nre.util;

import java.util.HashMap;
import java.util.Map;

public class IntHashMap
{
  public Object put(int k, Object v) { return map.put(k, v); }

  public Object get(int k) { return map.get(k); }

  private final Map<Integer, Object> map = new HashMap<>();
}
