// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.naming;

/**
 * A slot path, and the slot-name escape: a character that may not stand in a slot name (or a
 * leading digit) is written as $ and two hex digits, so "1 a" is "$31$20a".
 */
public final class SlotPath
{
  public SlotPath(String body) { this.body = body; }

  public String getBody() { return body; }

  public String toDisplayString() { return unescape(body); }

  public String toString() { return "slot:" + body; }

  public static String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      boolean ok = c < 128 && (Character.isLetter(c) || c == '_' || (i > 0 && Character.isDigit(c)));
      if (ok) sb.append(c);
      else if (c < 256) sb.append('$').append(String.format("%02x", (int)c));
      else sb.append("$u").append(String.format("%04x", (int)c));
    }
    return sb.toString();
  }

  public static String unescape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '$' && i + 5 < s.length() && s.charAt(i + 1) == 'u') { sb.append((char)Integer.parseInt(s.substring(i + 2, i + 6), 16)); i += 5; }
      else if (c == '$' && i + 2 < s.length()) { sb.append((char)Integer.parseInt(s.substring(i + 1, i + 3), 16)); i += 2; }
      else sb.append(c);
    }
    return sb.toString();
  }

  private final String body;
}
