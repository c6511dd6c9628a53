// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.license;

public class FeatureNotLicensedException extends Exception
{
  public FeatureNotLicensedException(String msg) { super(msg); }
}
