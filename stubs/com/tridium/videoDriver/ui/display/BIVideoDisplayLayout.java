// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.ui.display;

/** A screen layout of a display unit. */
public interface BIVideoDisplayLayout
{
  BIVideoDisplayLayout getSingleSegmentLayout();

  int getNumberOfSegments();
}
