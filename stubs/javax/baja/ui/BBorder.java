// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.ui;

import javax.baja.sys.BSimple;

public final class BBorder extends BSimple
{
  public static final BBorder inset = new BBorder();
}
