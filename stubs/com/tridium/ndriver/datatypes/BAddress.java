// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.datatypes;

import javax.baja.sys.BStruct;

/** A device's address. */
public abstract class BAddress extends BStruct
{
  public abstract Object getAddress();
}
