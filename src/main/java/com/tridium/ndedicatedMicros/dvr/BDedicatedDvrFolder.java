/*
 * A device folder for grouping DVRs that adds only its own registered Type to BVideoDeviceFolder.
 */
package com.tridium.ndedicatedMicros.dvr;

import com.tridium.nvideo.BVideoDeviceFolder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDedicatedDvrFolder extends BVideoDeviceFolder {
    /////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////


    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BDedicatedDvrFolder.class);
}
