package com.tridium.ndedicatedMicros.event;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Static folder that holds one discovery leaf for each event type the camera extension supports.
 */
public class BDedicatedEventDiscoveryList extends  BFolder
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
// Property "motionDetected"

/**
 * Slot for the {@code motionDetected} property.
 * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryList#getMotionDetected
 * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryList#setMotionDetected
 */
public static final Property motionDetected = newProperty(0, new BDedicatedEventDiscoveryLeaf(BDedicatedEventTypesEnum.motionDetected), null);

/**
 * Get the {@code motionDetected} property.
 * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryList#motionDetected
 */
public BDedicatedEventDiscoveryLeaf getMotionDetected() { return (BDedicatedEventDiscoveryLeaf)get(motionDetected); }

/**
 * Set the {@code motionDetected} property.
 * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryList#motionDetected
 */
public void setMotionDetected(BDedicatedEventDiscoveryLeaf v) { set(motionDetected, v, null); }

// Property "cameraFail"

/**
 * Slot for the {@code cameraFail} property.
 * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryList#getCameraFail
 * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryList#setCameraFail
 */
public static final Property cameraFail = newProperty(0, new BDedicatedEventDiscoveryLeaf(BDedicatedEventTypesEnum.cameraFail), null);

/**
 * Get the {@code cameraFail} property.
 * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryList#cameraFail
 */
public BDedicatedEventDiscoveryLeaf getCameraFail() { return (BDedicatedEventDiscoveryLeaf)get(cameraFail); }

/**
 * Set the {@code cameraFail} property.
 * @see com.tridium.ndedicatedMicros.event.BDedicatedEventDiscoveryList#cameraFail
 */
public void setCameraFail(BDedicatedEventDiscoveryLeaf v) { set(cameraFail, v, null); }

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BDedicatedEventDiscoveryList.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
