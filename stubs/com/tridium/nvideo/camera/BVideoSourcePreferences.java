// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo.camera;

import javax.baja.sys.BStruct;

public class BVideoSourcePreferences extends BStruct
{
}
