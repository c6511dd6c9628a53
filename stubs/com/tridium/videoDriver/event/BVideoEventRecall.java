// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.event;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;

/**
 * Recalls a source's logged events. The retrieveEvents action runs doRetrieveEvents, which
 * answers with eventListRetrieved or fireRetrieveFailed; the last answer is kept for the caller.
 */
public abstract class BVideoEventRecall extends BComponent
{
  public static final Action retrieveEvents = newAction(0, new BRetrieveActionParam(), null);

  public abstract void doRetrieveEvents(BRetrieveActionParam param);

  public void eventListRetrieved(BVideoEvent[] events, BRetrieveActionParam param)
  {
    lastEvents = events;
    lastFailed = null;
  }

  public void fireRetrieveFailed(BRetrieveActionParam param)
  {
    lastEvents = null;
    lastFailed = param;
  }

  /** The events of the last recall, or null when it failed. */
  public BVideoEvent[] getLastEvents() { return lastEvents; }

  /** The parameter of the last recall when it failed, else null. */
  public BRetrieveActionParam getLastFailed() { return lastFailed; }

  private volatile BVideoEvent[] lastEvents;
  private volatile BRetrieveActionParam lastFailed;
}
