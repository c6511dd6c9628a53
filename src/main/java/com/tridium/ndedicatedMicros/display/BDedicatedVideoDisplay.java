package com.tridium.ndedicatedMicros.display;

import com.tridium.ndedicatedMicros.BDedicatedMicrosNetwork;
import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayPlaybackSpeedEnum;
import com.tridium.ndedicatedMicros.display.enums.BDedicatedDisplayPrimaryModeEnum;
import com.tridium.ndedicatedMicros.dvr.BDedicatedDvrChannelEnum;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.display.BVideoDisplay;
import com.tridium.videoDriver.display.VideoDisplayController;
import com.tridium.videoDriver.ui.display.BVideoDisplayMultistream;

import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Dedicated Micros video display
 */
public class BDedicatedVideoDisplay
    extends BVideoDisplay
{


/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
// This code is auto generated. Please do not modify

  ////////////////////////////////////////////////////////////////
  // Property "videoDisplayMultistream"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>videoDisplayMultistream</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#getVideoDisplayMultistream
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#setVideoDisplayMultistream
   */
  public static final Property videoDisplayMultistream = newProperty(0, new BDedicatedVideoDisplayMultistream(), null);
  
  /**
   * Get the <code>videoDisplayMultistream</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#videoDisplayMultistream
   */
  public BVideoDisplayMultistream getVideoDisplayMultistream() { return (BVideoDisplayMultistream)get(videoDisplayMultistream); }
  
  /**
   * Set the <code>videoDisplayMultistream</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#videoDisplayMultistream
   */
  public void setVideoDisplayMultistream(BVideoDisplayMultistream v) { set(videoDisplayMultistream, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "port"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>port</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#getPort
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#setPort
   */
  public static final Property port = newProperty(0, 80, SfUtil.incl("ed"));
  
  /**
   * Get the <code>port</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#port
   */
  public int getPort() { return getInt(port); }
  
  /**
   * Set the <code>port</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#port
   */
  public void setPort(int v) { setInt(port, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "escapeCommands"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>escapeCommands</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#getEscapeCommands
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#setEscapeCommands
   */
  public static final Property escapeCommands = newProperty(0, true, SfUtil.incl("ed"));
  
  /**
   * Get the <code>escapeCommands</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#escapeCommands
   */
  public boolean getEscapeCommands() { return getBoolean(escapeCommands); }
  
  /**
   * Set the <code>escapeCommands</code> property.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#escapeCommands
   */
  public void setEscapeCommands(boolean v) { setBoolean(escapeCommands, v, null); }

  ////////////////////////////////////////////////////////////////
  // Action "setPrimaryMode"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>setPrimaryMode</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#setPrimaryMode(BDedicatedDisplayPrimaryModeEnum parameter)
   */
  public static final Action setPrimaryMode = newAction(0, BDedicatedDisplayPrimaryModeEnum.live, null);
  
  /**
   * Invoke the <code>setPrimaryMode</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#setPrimaryMode
   */
  public void setPrimaryMode(BDedicatedDisplayPrimaryModeEnum parameter) { invoke(setPrimaryMode, parameter, null); }

  ////////////////////////////////////////////////////////////////
  // Action "setSequenceMode"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>setSequenceMode</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#setSequenceMode(BBoolean parameter)
   */
  public static final Action setSequenceMode = newAction(0, BBoolean.FALSE,
    BFacets.make(BFacets.make("trueText", "On"), BFacets.make("falseText", "Off")));
  
  /**
   * Invoke the <code>setSequenceMode</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#setSequenceMode
   */
  public void setSequenceMode(BBoolean parameter) { invoke(setSequenceMode, parameter, null); }

  ////////////////////////////////////////////////////////////////
  // Action "hold"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>hold</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#hold(BBoolean parameter)
   */
  public static final Action hold = newAction(0, BBoolean.make(false),
    BFacets.make(BFacets.make("trueText", "On"), BFacets.make("falseText", "Off")));
  
  /**
   * Invoke the <code>hold</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#hold
   */
  public void hold(BBoolean parameter) { invoke(hold, parameter, null); }

  ////////////////////////////////////////////////////////////////
  // Action "setPlaybackSpeed"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>setPlaybackSpeed</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#setPlaybackSpeed(BDedicatedDisplayPlaybackSpeedEnum parameter)
   */
  public static final Action setPlaybackSpeed = newAction(0, BDedicatedDisplayPlaybackSpeedEnum.normalPlayback, null);
  
  /**
   * Invoke the <code>setPlaybackSpeed</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#setPlaybackSpeed
   */
  public void setPlaybackSpeed(BDedicatedDisplayPlaybackSpeedEnum parameter) { invoke(setPlaybackSpeed, parameter, null); }

  ////////////////////////////////////////////////////////////////
  // Action "gotoPlaybackTime"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>gotoPlaybackTime</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#gotoPlaybackTime(BAbsTime parameter)
   */
  public static final Action gotoPlaybackTime = newAction(0, BAbsTime.now(), null);
  
  /**
   * Invoke the <code>gotoPlaybackTime</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#gotoPlaybackTime
   */
  public void gotoPlaybackTime(BAbsTime parameter) { invoke(gotoPlaybackTime, parameter, null); }

  ////////////////////////////////////////////////////////////////
  // Action "selectChannel"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>selectChannel</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#selectChannel(BDedicatedDvrChannelEnum parameter)
   */
  public static final Action selectChannel = newAction(0, BDedicatedDvrChannelEnum.ch1, null);
  
  /**
   * Invoke the <code>selectChannel</code> action.
   * @see com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay#selectChannel
   */
  public void selectChannel(BDedicatedDvrChannelEnum parameter) { invoke(selectChannel, parameter, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** The Type object for this class. */
  public static final Type TYPE = Sys.loadType(BDedicatedVideoDisplay.class);
  
  /** {@inheritDoc} */
  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////////////
// BVideoDisplay Life cycle
////////////////////////////////////////////////////////////////////////

  @Override
  public void stopped() throws Exception
  {
    // The superclass shuts down first, then the controller releases its own resources, so the
    // display is already stopped when cleanup runs.
    super.stopped();
    // controller() creates a controller if none exists yet, so stopping a display that never used
    // one builds a controller only to clean it up.
    controller().cleanup();
  }

////////////////////////////////////////////////////////////////////////
// BVideoDisplay Overrides
////////////////////////////////////////////////////////////////////////

  public boolean isPanTiltEnabled() {return false;}

  /**
   * Ties this display to the Dedicated Micros network type, so it belongs under that network.
   */
  @Override
  public Type getNetworkType()
  {
    return BDedicatedMicrosNetwork.TYPE;
  }

  /**
   * Deliberately empty: pinging this display does nothing and never throws.
   */
  public void doPing() throws Exception {}

////////////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////////////

  protected VideoDisplayController getVideoDisplayController()
  {
    // Each call builds a new controller; controller() caches the first one, so this is reached
    // only through the lazy check below.
    return new DedicatedVideoDisplayController(this);
  }

  /**
   * Lazily creates and caches the controller in the inherited controller field. The cast holds
   * only while getVideoDisplayController returns a DedicatedVideoDisplayController; a subclass
   * that overrides it with another type would cause a ClassCastException here.
   */
  protected DedicatedVideoDisplayController controller()
  {
    // The null check is not synchronized, so two threads arriving at once could each create a
    // controller and one would be discarded.
    if (controller == null)
      controller = getVideoDisplayController();
    return (DedicatedVideoDisplayController)controller;
  }

////////////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////////////

  /**
   * Switch primary mode between live and playback.
   * @param mode the primary mode to set
   */
  public void doSetPrimaryMode(BDedicatedDisplayPrimaryModeEnum mode)
  {
    // All action handlers delegate to the single cached controller, so the display state they
    // change is held there.
    controller().setPrimaryMode(mode);
  }

  /**
   * Toggle sequence mode in the live view.
   *
   * @param sequenceMode - true: sequence mode
   */
  public void doSetSequenceMode(BBoolean sequenceMode)
  {
    // Unwraps the boolean; a null argument would throw a NullPointerException before the
    // controller is reached.
    controller().setSequenceMode(sequenceMode.getBoolean());
  }

  /**
   * Hold the display on a given channel or playback time, or quit holding.
   *
   * @param hold - true: hold, false: resume
   */
  public void doHold(BBoolean hold) throws Exception
  {
    // true holds the current channel or playback time, false resumes; any exception the controller
    // raises propagates to the action caller.
    controller().setHoldMode(hold.getBoolean());
  }

  /**
   * Change the playback speed.
   *
   * @param speed the playback speed to set
   */
  public void doSetPlaybackSpeed(BDedicatedDisplayPlaybackSpeedEnum speed)
  {
    // The enum value is passed through unchanged; the controller maps it to device terms.
    controller().setPlaybackSpeed(speed);
  }

  /**
   * Move to a specific playback time for the currently selected channel.
   *
   * @param t the playback time to set
   */
  public void doGotoPlaybackTime(BAbsTime t)
  {
    // The fixed 5 is handed to the controller with every jump; the action has no way to change it.
    controller().gotoPlaybackTime(t, 5);
  }

  /**
   * Select a channel to be shown in single channel mode.
   *
   * @param channel - the channel to select
   */
  public void doSelectChannel(BDedicatedDvrChannelEnum channel)
  {
    // Selection applies to single channel mode, per the action description; the channel enum
    // defaults to ch1 when the action is invoked without an argument.
    controller().selectChannel(channel);
  
  }
}
