// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.nvideo.event;

import javax.baja.status.BStatusValue;
import javax.baja.sys.Property;

import com.tridium.videoDriver.event.BVideoEvent;

/** An event point's value: the last video event, with its status. */
public class BVideoEventStatus extends BStatusValue
{
  public static final Property value = newProperty(0, new BVideoEvent(), null);

  public BVideoEventStatus() {}

  public BVideoEventStatus(BVideoEvent e) { set(value, e, null); }

  public BVideoEvent getValue() { return (BVideoEvent)get(value); }

  public String toString() { return getValue() + " " + getStatus(); }
}
