package com.tridium.ndedicatedMicros.event;

import com.tridium.driver.util.DrUtil;
import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvr;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.event.BVideoEventProxyExt;
import com.tridium.nvideo.event.BVideoEventStatus;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The proxy extension that connects NiagaraAX to the Dedicated Micros events
 */
public class BDedicatedEventProxyExt
  extends BVideoEventProxyExt
{

  ////////////////////////////////////////////////////////////////
  // Slots
  ////////////////////////////////////////////////////////////////
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
  public static final Property dmEventTypeEnum = newProperty(0, BDedicatedEventTypesEnum.motionDetected, SfUtil.incl("ed"));
  
  /**
   * The device-specific event type; getEventTypeEnum maps it to the generic video event type.
   */
  public BDedicatedEventTypesEnum getDmEventTypeEnum() { return (BDedicatedEventTypesEnum)get(dmEventTypeEnum); }
  
  public void setDmEventTypeEnum(BDedicatedEventTypesEnum v) { set(dmEventTypeEnum, v, null); }

 
 ////////////////////////////////////////////////////////////////
 // Type
 ////////////////////////////////////////////////////////////////
 
 public Type getType() { return TYPE; }
 public static final Type TYPE = Sys.loadType(BDedicatedEventProxyExt.class);
 /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//@formatter:on

  ////////////////////////////////////////////////////////////////
  // Attribute
  ////////////////////////////////////////////////////////////////
  private int cameraId;
  private BDedicatedEventTypesEnum registeredType;

  /////////////////////////////////////////////////////////////////////
  // Overrides
  /////////////////////////////////////////////////////////////////////
  @Override
  public Type getDeviceExtType()
  {
    return BDedicatedEventCameraExt.TYPE;
  }

  /**
   * Provides the dedicated micros events the the logical mapping to the 
   * generic video events in nvideo.
   */
  public BVideoEventTypesEnum getEventTypeEnum()
  {
    // motionDetected maps to motionStarted and cameraFail maps to fault. Any other value, such as
    // cameraRestored, maps to nullEvent.
    if (getDmEventTypeEnum() == BDedicatedEventTypesEnum.motionDetected)
    {
      return BVideoEventTypesEnum.motionStarted;
    }
    if (getDmEventTypeEnum() == BDedicatedEventTypesEnum.cameraFail)
    {
      return BVideoEventTypesEnum.fault;
    }
    return BVideoEventTypesEnum.nullEvent;
  }

  @Override
  public void videoProxyExtStarted()
  {
    super.videoProxyExtStarted();

    // Registration assumes the extension sits below a BDedicatedDvr; without one, dvr is null and
    // the call fails.
    BDedicatedDvr dvr = (BDedicatedDvr) DrUtil.getParent(this, BDedicatedDvr.TYPE);
    BDedicatedEventTypesEnum eventTypeEnum = registeredType = getDmEventTypeEnum();
    // Registration happens after super has started, and detection is enabled only once the DVR can
    // route events to this proxy.
    dvr.registerEventProxy(this, eventTypeEnum);

    //to enable the event on the server
    enableDetection();
  }

  @Override
  public void stopped()
    throws Exception
  {
    // Unregisters under the event type used at registration, even if the type changed since.
    BDedicatedDvr dvr = (BDedicatedDvr) DrUtil.getParent(this, BDedicatedDvr.TYPE);
    dvr.unregisterEventProxy(this, registeredType);
    super.stopped();
  }

  /////////////////////////////////////////////////////////////////////
  // Enable/Disable detection
  /////////////////////////////////////////////////////////////////////
  boolean detectionEnabled = false;

  protected void implEnableDetection(boolean enabled)
    throws Exception
  {
    // Only motion events have a detection switch; for other types the call does nothing and the
    // flag is left unchanged.
    if (this.getEventTypeEnum() != BVideoEventTypesEnum.motionStarted)
    {
      return;
    }

    // The flag is set before the camera is asked to verify, so the camera sees the new state.
    this.detectionEnabled = enabled;
    BDedicatedCamera dmCamera = (BDedicatedCamera) getVideoCamera();
    dmCamera.verifyEnableDetection();
  }

  public boolean isDetectionEnabled()
  {
    return detectionEnabled;
  }

  /**
   * Reads are pushed by the DVR through updateMotion and updateCameraFail, so subscription changes
   * need no action.
   */
  public void readSubscribed(Context cx)
    throws Exception
  {
  }

  public void readUnsubscribed(Context cx)
    throws Exception
  {
  }

  public boolean write(Context cx)
    throws Exception
  {
    // Event points are read-only; any write attempt is rejected.
    throw new BajaRuntimeException("BDedicatedEventProxyExt " + this.getDisplayName(cx) + " is not writeable");
  }

  public int getCameraId()
    throws Exception
  {
    // The id is cached once it is positive; initFields sets -1, so the first call reads it from
    // the camera. An id of zero or less is re-read on every call.
    if (cameraId > 0)
    {
      return cameraId;
    }
    BDedicatedCamera dmCamera = (BDedicatedCamera) getVideoCamera();
    cameraId = dmCamera.getCameraId();
    return cameraId;
  }

  /*-$$ Method $$
   * public void updateMotion(boolean edge, BAbsTime time)
   * Method: updateMotion
   * This method enqueues a motion stared or motion stopped event in to the video
   * event system. It does not deal with any filtering for changes of state etc.
   * $$Method$$-*/
  public void updateMotion(boolean edge, BAbsTime time)
  {

    // the case of motion just started, create and populate the VideoEvent
    BVideoEvent vEvent;
    // Only the motion-stopped event carries this metadata; the motion-started event gets a
    // description instead.
    BDynamicEnum bde = BDynamicEnum.make(BDedicatedEventTypesEnum.motionDetected);
    if (edge)
    {
      vEvent = BVideoEvent.makeMotionStarted();
      vEvent.setTimestamp(time);
      vEvent.setDescription("VMD " + getVideoCamera().getCameraDescription());
    }
    else
    {
      vEvent = BVideoEvent.makeMotionStopped();
      vEvent.setMetaData(BFacets.make("dmEventType", bde));
      vEvent.setTimestamp(time);
    }

    // readOk publishes the event as the point's value, with no filtering of repeated edges.
    BVideoEventStatus status = new BVideoEventStatus(vEvent);
    this.readOk(status);
  }

  /*-$$ Method $$
   * public void updateCameraFail(boolean edge, BAbsTime time)
   * Method: updateCameraFail
   * This method enqueues a camera fail or restore event in to the video
   * event system. It does not deal with any filtering for changes of state etc.
   * $$Method$$-*/
  public void updateCameraFail(boolean edge, BAbsTime time)
  {
    // create and populate the VideoEvent for a camera fail or restore
    BVideoEvent vEvent;
    BDynamicEnum bde;
    // Both edges keep the event type fault and differ only in off-normal versus normal, metadata
    // and description.
    if(edge)
    {
      vEvent = BVideoEvent.makeOffNormalEvent();
      vEvent.setEventType(BVideoEventTypesEnum.fault);
      bde = BDynamicEnum.make(BDedicatedEventTypesEnum.cameraFail);
      vEvent.setMetaData(BFacets.make("dmEventType", bde));
      vEvent.setDescription(BDedicatedEventTypesEnum.cameraFail.getDisplayTag(null));
      vEvent.setTimestamp(time);
    }
    else
    {
      vEvent = BVideoEvent.makeNormalEvent();
      vEvent.setEventType(BVideoEventTypesEnum.fault);
      bde = BDynamicEnum.make(BDedicatedEventTypesEnum.cameraRestored);
      vEvent.setMetaData(BFacets.make("dmEventType", bde));
      vEvent.setDescription(BDedicatedEventTypesEnum.cameraRestored.getDisplayTag(null));
      vEvent.setTimestamp(time);
    }

    BVideoEventStatus status = new BVideoEventStatus(vEvent);
    this.readOk(status);
  }

  ////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////
  private final void initFields()
  {
    detectionEnabled = false;
    // -1 means not yet fetched; see getCameraId.
    cameraId = -1;
  }

  public BDedicatedEventProxyExt()
  {
    initFields();
  }

}
