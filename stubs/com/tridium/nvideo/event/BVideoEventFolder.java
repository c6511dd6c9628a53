// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo.event;

import javax.baja.util.BFolder;

public class BVideoEventFolder extends BFolder
{
}
