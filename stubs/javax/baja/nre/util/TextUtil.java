// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.nre.util;

public final class TextUtil
{
  /** Splits on the separator and trims each part. */
  public static String[] splitAndTrim(String s, char sep)
  {
    String[] parts = s.split(java.util.regex.Pattern.quote(String.valueOf(sep)), -1);
    for (int i = 0; i < parts.length; i++) parts[i] = parts[i].trim();
    return parts;
  }

  public static String replace(String s, String from, String to) { return s.replace(from, to); }
}
