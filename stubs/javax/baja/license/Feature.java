// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.license;

/** A licensed feature; no licence is installed, so every check is refused. */
public final class Feature
{
  Feature(String vendor, String name) { this.vendor = vendor; this.name = name; }

  public String getVendorName() { return vendor; }

  public String getFeatureName() { return name; }

  public void check() throws FeatureNotLicensedException
  {
    throw new FeatureNotLicensedException("Feature not licensed: " + vendor + ":" + name);
  }

  private final String vendor;
  private final String name;
}
