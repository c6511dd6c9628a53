// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.datatypes;

import javax.baja.security.BPassword;
import javax.baja.security.BUsernameAndPassword;

public class BNUsernameAndPassword extends BUsernameAndPassword
{
  public void setUsername(String v) { setString(username, v, null); }

  public void setPassword(BPassword v) { set(password, v, null); }
}
