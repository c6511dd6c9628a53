// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.util;

/** The host's texts; the stand-in holds none, so a key reads as itself. */
public final class Lexicon
{
  public static Lexicon make(Class<?> c) { return new Lexicon(); }

  public String getText(String key) { return key; }
}
