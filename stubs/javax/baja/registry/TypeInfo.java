// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.registry;

import javax.baja.sys.Type;

/** What the registry knows of a type. */
public final class TypeInfo
{
  public TypeInfo(Type type) { this.type = type; }

  public Type getType() { return type; }

  public String toString() { return type.toString(); }

  private final Type type;
}
