package com.tridium.ndedicatedMicros.event;

import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Discovery preferences whose leaf type is BDedicatedEventDiscoveryLeaf, so discovered rows are
 * created as that leaf.
 */
public class BDedicatedEventDiscoveryPreferences
  extends BNDiscoveryPreferences
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BDedicatedEventDiscoveryPreferences.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  @Override
  public Type getDiscoveryLeafType() 
  { 
    return BDedicatedEventDiscoveryLeaf.TYPE; 
  }
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
