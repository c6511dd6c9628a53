// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.workbench.fieldeditor;

import javax.baja.sys.BObject;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;

/** Edits one value: loadValue shows it, saveValue reads back what the user chose. */
public abstract class BWbFieldEditor extends BWidget
{
  public void loadValue(BObject v, Context cx)
  {
    value = v;
    try { doLoadValue(v, cx); } catch (Exception e) { throw new BajaRuntimeException(e); }
  }

  public BObject saveValue() throws Exception { return value = doSaveValue(value, null); }

  protected abstract void doLoadValue(BObject v, Context cx) throws Exception;

  protected abstract BObject doSaveValue(BObject v, Context cx) throws Exception;

  private BObject value;
}
