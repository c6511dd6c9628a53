package com.tridium.ndedicatedMicros.camera;

import com.tridium.driver.util.DrUtil;
import com.tridium.ndedicatedMicros.BDedicatedMicrosNetwork;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.ndedicatedMicros.util.DmHttpUtil;
import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.nvideo.camera.BCameraDeviceExt;

import java.math.BigInteger;

import javax.baja.nre.util.Array;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDedicatedCameraDeviceExt is the Dedicated Micro implemenation
 * of the camera device extension.  This class retrieves the Dvr's
 * supported cameras (using the CGI HTTP interface to the Dvr)
 */
public class BDedicatedCameraDeviceExt
  extends
  BCameraDeviceExt
{

/*<properties>*/
  ///BEGIN/////////////// Do not remove this line
  public static final Property discoveryPreferences = newProperty(0, new BDedicatedCameraDiscoveryPreferences(), null);
  ///////////////END\\\\\\\\\\\\\\\ Do not remove this line
/*</properties>*/

/*<type>*/
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BDedicatedCameraDeviceExt.class);
/*</type>*/


  /**
   * Retrieve the supported camaras using the HTTP
   * interface
   */
  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences p)
    throws Exception
  {
    // Assumes this extension sits directly under a BDedicatedDvr; otherwise the cast throws.
    BDedicatedDvr dvr = (BDedicatedDvr)getParent();
    BDedicatedMicrosNetwork net =
      (BDedicatedMicrosNetwork)DrUtil.getParent(this, BDedicatedMicrosNetwork.TYPE);

    try
    {
      HttpComm hcomm              = net.hcomm();
      BIpAddress    httpAddress   = dvr.httpAddress();
      BigInteger camfail          = DmHttpUtil.getCamfail(hcomm, httpAddress, dvr.getCredentials());
      String [] camTitles         = DmHttpUtil.getCameraTitles(hcomm, httpAddress, dvr.getCredentials());
      Array leaves                = new Array(BDedicatedCameraDiscoveryLeaf.class);
      for (int j=0; j<camTitles.length; ++j)
      {
        // Bit j of camfail set means camera j is failed, so it is not offered.
        if (camfail.testBit(j)) continue;
        BDedicatedCameraDiscoveryLeaf leaf = new BDedicatedCameraDiscoveryLeaf();
        // Camera ids are 1-based: the title at index 0 becomes camera 1.
        leaf.getId().setCameraId(j+1);
        leaf.getId().setDescription(camTitles[j]);
        leaves.add(leaf);
      }
      return (BDedicatedCameraDiscoveryLeaf[])leaves.trim();
    }
    catch (Exception e)
    {
      // Any failure, including the HTTP calls, is rethrown with the DVR's display name.
      throw new BajaRuntimeException("Unable to discover camers in " +
        dvr.getDisplayName(null), e);
    }
  }

}
