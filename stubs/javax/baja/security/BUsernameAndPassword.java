// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.security;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public class BUsernameAndPassword extends BStruct
{
  public static final Property username = newProperty(0, "", null);
  public static final Property password = newProperty(0, BPassword.DEFAULT, null);

  public String getUsername() { return getString(username); }

  public BPassword getPassword() { return (BPassword)get(password); }
}
