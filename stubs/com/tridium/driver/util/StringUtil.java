// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.driver.util;

import javax.baja.nre.util.TextUtil;

public final class StringUtil
{
  /** "1,0,1" for {1, 0, 1}. */
  public static String toString(int[] a)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < a.length; i++) sb.append(i == 0 ? "" : ",").append(a[i]);
    return sb.toString();
  }

  /** The comma-separated integers of a string. */
  public static int[] getIntArray(String s)
  {
    String[] parts = TextUtil.splitAndTrim(s.trim(), ',');
    int[] r = new int[parts.length];
    for (int i = 0; i < r.length; i++) r[i] = Integer.parseInt(parts[i]);
    return r;
  }
}
