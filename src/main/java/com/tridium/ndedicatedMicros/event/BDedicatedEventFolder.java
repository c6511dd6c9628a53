package com.tridium.ndedicatedMicros.event;

import com.tridium.nvideo.event.BVideoEventFolder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Folder type for event points; it is returned by BDedicatedEventCameraExt.getPointFolderType.
 */
public class BDedicatedEventFolder extends  BVideoEventFolder
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BDedicatedEventFolder.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
