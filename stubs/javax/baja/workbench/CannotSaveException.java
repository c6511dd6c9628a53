// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.workbench;

public class CannotSaveException extends Exception
{
  public CannotSaveException(String msg) { super(msg); }
}
