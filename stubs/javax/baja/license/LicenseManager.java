// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.license;

/** The stand-in licence manager: it refuses every feature, always. */
public final class LicenseManager
{
  public static final LicenseManager INSTANCE = new LicenseManager();

  private LicenseManager() {}

  public Feature getFeature(String vendor, String name) { return new Feature(vendor, name); }
}
