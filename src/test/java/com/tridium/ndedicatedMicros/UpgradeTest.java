/*
 * Checks that DmUpgrade turns values saved by the old module into the new module's types. The
 * first test covers a network, a DVR whose address and both credential pairs carry over, and a
 * camera whose device id and PTZ flag come from nested old slots. The second walks every type
 * DmUpgrade lists and expects each one outside the four handled specially to become a same-named
 * ndedicatedMicros instance. It then checks the old event-type enum and a value from another
 * module. Both tests share the one DmUpgrade held in the field.
 */
package com.tridium.ndedicatedMicros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tridium.driver.upgrade.BOldComponent;
import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceId;
import com.tridium.ndedicatedMicros.datatypes.BDmIpAddress;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.ndedicatedMicros.event.BDedicatedEventTypesEnum;
import com.tridium.ndedicatedMicros.upgrade.DmUpgrade;

import org.junit.Test;

import station.Station;

/** J18: old dedicatedMicros values through DmUpgrade. */
public class UpgradeTest
{
  DmUpgrade upgrade = new DmUpgrade();

  @Test
  public void j18OldStationValuesBecomeNewOnes()
  {
    assertTrue(upgrade.upgradeValue(Station.old("DedicatedMicrosNetwork")) instanceof BDedicatedMicrosNetwork);
    BDedicatedDvr dvr = (BDedicatedDvr)upgrade.upgradeValue(Station.oldDvr("10.1.2.3", 1030, "op", "pw", "cfg", "cpw"));
    BDmIpAddress a = (BDmIpAddress)dvr.getAddress();
    assertEquals("10.1.2.3", a.getIpAddress());
    assertEquals(1030, a.getUdpPort());
    assertEquals("op", dvr.getCredentials().getUsername());
    assertEquals("pw", dvr.getCredentials().getPassword().getValue());
    assertEquals("cfg", dvr.getConfigCredentials().getUsername());
    assertEquals("cpw", dvr.getConfigCredentials().getPassword().getValue());

    BDedicatedCamera cam = (BDedicatedCamera)upgrade.upgradeValue(Station.old("DedicatedCamera",
      "deviceId", Station.old("DedicatedCameraDeviceId", "description", "Gate", "cameraId", 7),
      "pingParameters", Station.old("PingParameters", "ptzSupport", true)));
    assertEquals("Gate", cam.getVideoDeviceId().getDescription());
    assertEquals(7, ((BDedicatedCameraDeviceId)cam.getVideoDeviceId()).getCameraId());
    assertTrue(cam.getPtzSupport());
  }

  @Test
  public void otherListedTypesAreMadeByNameAndOtherModulesLeftAlone()
  {
    for (String old : upgrade.upgradableClasses())
    {
      // Takes everything after the first colon, so a module:Name spec yields Name; a spec with no
      // colon is kept whole because indexOf gives -1 and the substring starts at 0.
      String name = old.substring(old.indexOf(':') + 1);
      if (!name.matches("DedicatedMicrosNetwork|DedicatedCamera|DedicatedDvr|DedicatedEventsReceiver"))
        assertEquals("ndedicatedMicros:" + name, upgrade.upgrade(Station.old(name), null).getType().toString());
    }
    assertEquals(BDedicatedEventTypesEnum.motionDetected, upgrade.upgrade(Station.old("DedicatedEventTypesEnum"), null));
    // A type from another module gets null even though its bare name is DedicatedDvr, so DmUpgrade
    // matches on the module as well as the name.
    assertNull(upgrade.upgrade(new BOldComponent("otherVideo:DedicatedDvr"), null));
  }
}
