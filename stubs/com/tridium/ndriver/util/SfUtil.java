// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.util;

import javax.baja.sys.BFacets;
import javax.baja.sys.BString;

/** Slot facets naming the views a slot is included in ("ed" editor, "un" units, ...). */
public final class SfUtil
{
  public static BFacets incl() { return incl(""); }

  public static BFacets incl(String views) { return BFacets.make("incl", BString.make(views)); }

  public static BFacets incl(String views, BFacets facets) { return BFacets.make(incl(views), facets); }
}
