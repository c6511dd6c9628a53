// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.ndriver.poll;

import javax.baja.driver.util.BPollFrequency;

public interface BINPollable
{
  void doPoll();

  BPollFrequency getPollFrequency();
}
