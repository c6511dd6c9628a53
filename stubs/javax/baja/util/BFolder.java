// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package javax.baja.util;

import javax.baja.sys.BComponent;

public class BFolder extends BComponent
{
}
