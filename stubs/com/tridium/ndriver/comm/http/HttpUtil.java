// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.comm.http;

import java.util.Map;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;

public final class HttpUtil
{
  /** The response headers as facets: each name slot-escaped, each value as sent. */
  public static BFacets responseHeaderToFacets(NHttpStream s)
  {
    BFacets r = BFacets.NULL;
    for (Map.Entry<String, String> e : s.getHeaders().entrySet())
      r = BFacets.make(r, BFacets.make(SlotPath.escape(e.getKey()), BString.make(e.getValue())));
    return r;
  }
}
