// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.event;

/** A source whose logged events can be recalled. */
public interface BIVideoEventProvider
{
  BVideoEventRecall getEventRecaller();
}
