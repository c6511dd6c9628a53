/*
 * Fetches the recorded events of one camera from the DVR above it in the component tree. The two
 * ancestors are found, then the HTTP helper is given the DVR's communication handler, address and
 * credentials along with the camera id and the request parameters. Its list goes to the base class
 * through eventListRetrieved.
 */
package com.tridium.ndedicatedMicros.event;

import com.tridium.driver.util.DrUtil;
import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.ndedicatedMicros.util.DmHttpUtil;
import com.tridium.videoDriver.event.BRetrieveActionParam;
import com.tridium.videoDriver.event.BVideoEventRecall;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Retrieves the events of the parent camera from the parent DVR over HTTP.
 */
public class BDedicatedVideoEventRecall
  extends BVideoEventRecall
{

  @Override
  public void doRetrieveEvents(BRetrieveActionParam param) 
  {
    // The camera supplies the id for the query, and the DVR supplies the connection details and
    // credentials.
    BDedicatedCamera camera = (BDedicatedCamera) DrUtil.getParent(this, BDedicatedCamera.TYPE);
    BDedicatedDvr dvr = (BDedicatedDvr) DrUtil.getParent(this, BDedicatedDvr.TYPE);
    
    try
    {
      eventListRetrieved(DmHttpUtil.getEvents(dvr.hcomm(), dvr.httpAddress(), camera.getCameraId(), param, dvr.getCredentials()), param);
    }
    catch (Exception e)
    {
      // Any exception in the request or in handing the list on is printed and then reported
      // through fireRetrieveFailed with the same param. The caller gets a failure notice rather
      // than an exception.
      e.printStackTrace();
      fireRetrieveFailed( param );
    }
  }
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BDedicatedVideoEventRecall.class);

  /**
   * @return The type.
   */
  public Type getType() { return TYPE; }
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  
}
