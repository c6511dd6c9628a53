/*
 * Models one DVR on the network as a pollable video server. Starting it subscribes the DVR to the
 * network poll, and each poll first reads the DVR clock over HTTP, which also serves as the ping.
 * It then reads bitmaps of camera failures and motion and passes each bit to the event proxies
 * registered for that camera. Time sync runs on a periodic clock ticket: it starts with the
 * component, is rescheduled or cancelled when timeSync changes, and is cancelled on stop. A copy
 * of the last applied settings is kept for comparison. All HTTP and UDP traffic goes through the
 * network's shared comm objects, using addresses derived from the address property.
 */
package com.tridium.ndedicatedMicros.dvr;

import com.tridium.ndedicatedMicros.BDedicatedMicrosNetwork;
import com.tridium.ndedicatedMicros.IDedicatedVideoServer;
import com.tridium.ndedicatedMicros.camera.BDedicatedCamera;
import com.tridium.ndedicatedMicros.camera.BDedicatedCameraDeviceExt;
import com.tridium.ndedicatedMicros.datatypes.BDedicatedTimeSyncParams;
import com.tridium.ndedicatedMicros.datatypes.BDmIpAddress;
import com.tridium.ndedicatedMicros.display.BDedicatedVideoDisplay;
import com.tridium.ndedicatedMicros.event.BDedicatedEventProxyExt;
import com.tridium.ndedicatedMicros.event.BDedicatedEventTypesEnum;
import com.tridium.ndedicatedMicros.util.DmHttpUtil;
import com.tridium.ndedicatedMicros.util.DmVideoStreamUtil;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.datatypes.BNUsernameAndPassword;
import com.tridium.ndriver.poll.BINPollable;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.camera.BCameraDeviceExt;
import com.tridium.nvideo.camera.BVideoSourcePreferences;
import com.tridium.nvideo.dvr.BVideoDvr;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.fox.BFoxVideoSource;

import java.math.BigInteger;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.log.Log;
import javax.baja.nre.util.Array;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The class subscribes itself to the network poll in descendantsStarted, and that poll drives
 * doPoll.
 */
public class BDedicatedDvr extends BVideoDvr implements IDedicatedVideoServer, BINPollable {

    ////////////////////////////////////////////////////////////////
    // Slots
    ////////////////////////////////////////////////////////////////  

    /*+ <slot> +*/
    public static final Property address = newProperty(0, new BDmIpAddress(), SfUtil.incl("ed"));

    /*+ </slot> +*/
    /*+ <slot> +*/
    public static final Property videoDeviceId = newProperty(0, new BDedicatedDvrId(), SfUtil.incl("ed"));

    /*+ </slot> +*/
    /*+ <slot> +*/
    public static final Property pollFrequency = newProperty(0, BPollFrequency.slow, null);

    public BPollFrequency getPollFrequency() { return (BPollFrequency) get(pollFrequency); }

    public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }

    /*+ </slot> +*/
    /*+ <slot> +*/
    public static final Property multistreamPreferences = newProperty(0, new BDedicatedMultistreamPreferences(),
        null);

    public BVideoSourcePreferences getMultistreamPreferences() {
        return (BVideoSourcePreferences) get(multistreamPreferences);
    }

    public void setMultistreamPreferences(BVideoSourcePreferences v) { set(multistreamPreferences, v, null); }

    /*+ </slot> +*/
    /*+ <slot> +*/
    public static final Property cameras = newProperty(0, new BDedicatedCameraDeviceExt(), null);

    public BCameraDeviceExt getCameras() { return (BCameraDeviceExt) get(cameras); }

    public void setCameras(BCameraDeviceExt v) { set(cameras, v, null); }

    /*+ </slot> +*/
    /*+ <slot> +*/
    public static final Property timeSync = newProperty(4, new BDedicatedTimeSyncParams(), null);

    public BDedicatedTimeSyncParams getTimeSync() { return (BDedicatedTimeSyncParams) get(timeSync); }

    public void setTimeSync(BDedicatedTimeSyncParams v) { set(timeSync, v, null); }

    /*+ </slot> +*/
    /*+ <slot> +*/
    public static final Property credentials = newProperty(0, new BNUsernameAndPassword(), SfUtil.incl("ed"));

    public BNUsernameAndPassword getCredentials() { return (BNUsernameAndPassword) get(credentials); }

    public void setCredentials(BNUsernameAndPassword v) { set(credentials, v, null); }

    /*+ </slot> +*/
    /*+ <slot> +*/
    public static final Property configCredentials = newProperty(0, new BNUsernameAndPassword(), SfUtil.incl("ed"));

    public BNUsernameAndPassword getConfigCredentials() {
        return (BNUsernameAndPassword) get(configCredentials);
    }

    public void setConfigCredentials(BNUsernameAndPassword v) { set(configCredentials, v, null); }

    /*+ </slot> +*/
    /*+ <slot> +*/
    public static final Action activateUnsolicitedEvents = newAction(4, null);

    public void activateUnsolicitedEvents() { invoke(activateUnsolicitedEvents, null, null); }

    /*+ </slot> +*/
    /*+ <slot> +*/
    public static final Action syncDvrTime = newAction(4, null);

    public void syncDvrTime() { invoke(syncDvrTime, null, null); }

    /*+ </slot> +*/

    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BDedicatedDvr.class);

    /////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////

    public static final int RESP_TIME_OUT = 15000; // milliseconds

    ///////////////////////////////////////////////////////////////////////
    // Component Life Cycle
    ///////////////////////////////////////////////////////////////////////

    public void descendantsStarted() throws Exception {
        // subscribe for polling; the poll also serves as the ping of the DVR
        BDedicatedMicrosNetwork net = (BDedicatedMicrosNetwork) getNetwork();
        net.getPoll().subscribe(this);

        // A copy is kept rather than the live value, so that timeSyncChanged has a fixed baseline
        // to compare the edited property against.
        timeSyncParams = (BDedicatedTimeSyncParams) getTimeSync().newCopy();

        if (timeSyncParams.getEnable()) {
            if (getTimeSyncLog().isTraceOn()) {
                getTimeSyncLog().trace("Starting time sync");
            }
            // Syncs once right away, then the ticket invokes the syncDvrTime action on this
            // component every interval.
            syncDvrTime();
            timeSyncTicket =
                Clock.schedulePeriodically(this, timeSyncParams.getInterval(), syncDvrTime, null);
        }

        super.descendantsStarted();

    }

    public void stopped() throws Exception {
        BDedicatedMicrosNetwork net = (BDedicatedMicrosNetwork) getNetwork();
        // Undoes the subscription made in descendantsStarted so the poll stops calling this DVR.
        net.getPoll().unsubscribe(this);

        // The ticket is null when sync was never enabled or has been disabled, so there is nothing
        // to cancel.
        if (timeSyncTicket != null) {
            timeSyncTicket.cancel();
            timeSyncTicket = null;
            timeSyncParams = null;

        }
        super.stopped();
    }

    ///////////////////////////////////////////////////////////////////////
    // Property Change Listener
    ///////////////////////////////////////////////////////////////////////    

    public void changed(Property property, Context context) {
        // Only the timeSync slot gets extra handling; all changes still reach the superclass.
        if (property.equals(timeSync)) {
            timeSyncChanged();
        }
        super.changed(property, context);
    }

    //////////////////////////////////////////////////////////////////////////
    // Ping
    // Reads the camera fail bits; any successful response counts as ok.
    //////////////////////////////////////////////////////////////////////////

    public void doPing() {
        try {
            DmHttpUtil.getCamfail(hcomm(), httpAddress(), getCredentials());
            pingOk();
        } catch (Exception e) {
            // The exception's localized message becomes the reason shown for the ping failure.
            pingFail(e.getLocalizedMessage());
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // Abstract methods from IVideoSource
    //////////////////////////////////////////////////////////////////////////

    /** What type of video camera should be discovered on this */
    public Type getVideoCameraType() { return BDedicatedCamera.TYPE; }

    /** What type of video display is created for this */
    public Type getVideoDisplayType() { return BDedicatedVideoDisplay.TYPE; }

    /** Used to know what type of network to find on which the device will be slotted */
    public Type getNetworkType() { return BDedicatedMicrosNetwork.TYPE; }

    /**
     * Each DVR gets its own log named from its address, so time-sync tracing can be switched on
     * for one DVR at a time.
     */
    protected Log getTimeSyncLog() { return Log.getLog("dm.timesync_" + getAddress().getAddress().toString()); }

    //////////////////////////////////////////////////////////////////////////
    // Playback/Streaming
    //////////////////////////////////////////////////////////////////////////    

    public void streamToDestination(BPlaybackParams params, IVideoDestination dest) {
        // pass off to utility class
        DmVideoStreamUtil.streamToDestination(this, params, dest);
    }

    //////////////////////////////////////////////////////////////////////////
    // Polling - Everything done in the background
    //
    // Check for motion detection events or camera failures
    //////////////////////////////////////////////////////////////////////////
    BAbsTime lastCameraTime = null;
    /**
     * Motion proxies added by registerEventProxy; doPoll reads this list on every cycle.
     */
    Array motionDet = new Array(BDedicatedEventProxyExt.class);
    /**
     * Camera-fail proxies, kept the same way as motionDet.
     */
    Array camFail = new Array(BDedicatedEventProxyExt.class);

    /**
     * Reads the DVR's current time, which also counts as the ping. It then reads the camera-fail
     * bitmap and the motion bitmap, each only when proxies are registered for it, so a DVR with no
     * proxies costs one request per poll.
     */
    public void doPoll() {
        BIpAddress httpIpAddr = httpAddress();
        // A bad address fails the ping at once without sending any request.
        if (!httpIpAddr.isValid()) {
            pingFail("Invalid address");
            return;
        }
        BAbsTime now;
        try {
            // If the clock read fails, neither bitmap is read and lastCameraTime keeps its old
            // value.
            now = DmHttpUtil.getCurrentAbsTime(hcomm(), httpIpAddr, getCredentials());
            pingOk();
        } catch (Exception e) {
            if (log().isTraceOn()) {
                log().trace("Error in poll:", e);
            }
            pingFail(e.getMessage());
            return;
        }

        // events are stamped with the camera time of the previous poll
        BAbsTime previousTime = lastCameraTime;
        // On the first poll there is no earlier time, so events are stamped with the current
        // camera time.
        if (previousTime == null) {
            previousTime = now;
        }
        // Example: polls that read camera times T1 then T2 stamp whatever the T2 poll finds with
        // T1.
        lastCameraTime = now;

        // poll for camfails first, then motion events.
        if (camFail.size() > 0) {
            // trim yields a plain array of the current entries, which the loop and the error path
            // both iterate.
            BDedicatedEventProxyExt[] camFails = (BDedicatedEventProxyExt[]) camFail.trim();
            try {
                // Example: a failMap of 5 (binary 101) marks cameras 1 and 3 as failed and camera
                // 2 as not failed.
                BigInteger failMap = DmHttpUtil.getCamfail(hcomm(), httpIpAddr, getCredentials());
                for (int i = 0; i < camFails.length; i++) {
                    int camNum = camFails[i].getCameraId();
                    // Camera ids are 1-based; camera 3 maps to bit 2. A camera without a number
                    // (id 0) is passed over.
                    if (camNum > 0) {
                        boolean isFailed =
                            failMap.testBit(camNum - 1); // single bits for cameras go from 0..n
                        camFails[i].updateCameraFail(isFailed, previousTime);
                    }
                }
            } catch (Exception e) {
                if (log().isTraceOn()) {
                    log().trace("Error poll for camFails:", e);
                }
                // One failed request marks every camera-fail proxy as a read failure, with the
                // same message.
                for (int i = 0; i < camFails.length; i++) {
                    camFails[i].readFail(e.getMessage());
                }
            }
        }

        if (motionDet.size() > 0) {
            // The same pattern as camera fails, against the motion bitmap.
            BDedicatedEventProxyExt[] motionEvents = (BDedicatedEventProxyExt[]) motionDet.trim();
            try {
                BigInteger motionMap = DmHttpUtil.getMotionDetected(hcomm(), httpIpAddr, getCredentials());
                for (int i = 0; i < motionEvents.length; i++) {
                    int camNum = motionEvents[i].getCameraId();
                    if (camNum > 0) {
                        // Example: a motionMap of 8 gives detected = true only to proxies for
                        // camera 4.
                        boolean detected = motionMap.testBit(camNum - 1); // single bits from 0..n
                        motionEvents[i].updateMotion(detected, previousTime);
                    }
                }
            } catch (Exception e) {
                if (log().isTraceOn()) {
                    log().trace("Error poll for motionEvents:", e);
                }
                // A failed motion request marks every motion proxy as a read failure.
                for (int i = 0; i < motionEvents.length; i++) {
                    motionEvents[i].readFail(e.getMessage());
                }
            }
        }

    }

    //////////////////////////////////////////////////////////////////////////
    // Action Methods
    //////////////////////////////////////////////////////////////////////////

    public void registerEventProxy(BDedicatedEventProxyExt extension, BDedicatedEventTypesEnum type) {
        // Any event type other than these two is not stored and is never polled.
        if (type == BDedicatedEventTypesEnum.motionDetected) {
            motionDet.add(extension);
        }
        if (type == BDedicatedEventTypesEnum.cameraFail) {
            camFail.add(extension);
        }
    }

    public void unregisterEventProxy(BDedicatedEventProxyExt extension, BDedicatedEventTypesEnum type) {
        // Removes the proxy from the list matching its type, so later polls skip it.
        if (type == BDedicatedEventTypesEnum.motionDetected) {
            motionDet.remove(extension);
        }
        if (type == BDedicatedEventTypesEnum.cameraFail) {
            camFail.remove(extension);
        }
    }

    public void doActivateUnsolicitedEvents() {
        try {
            // Passes the port of the network's own HTTP config address to configureEvents, along
            // with the DVR's HTTP address. A failure is only logged.
            int port = ((BDedicatedMicrosNetwork) getNetwork()).getHttpConfig().getAddress().getPort();
            DmHttpUtil.configureEvents(hcomm(), httpAddress(), port, getCredentials());
        } catch (Exception e) {
            log().error("doActivateUnsolicitedEvents:", e);
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // Setup the PlaybackParams for the DM species.  
    //////////////////////////////////////////////////////////////////////////    

    public void initPlaybackParams(BPlaybackParams params, IVideoSession session) {
        // Merges a dmId facet into the existing facets. It holds the remote session id in the
        // upper 16 bits and the video session id in the lower bits. Example: remote id 2 and
        // session 5 give (2 << 16) | 5 = 131077.
        params.setVideoFacets(
            BFacets.make(
                params.getVideoFacets(),
                BFacets.make("dmId",
                    BInteger.make(
                        ((BFoxVideoSource.getFoxWorkbenchRemoteSessionId(this) << 16)
                            | session.getVideoSessionId())))));
    }

    public IVideoDecoder makeVideoDecoder(BPlaybackParams params) {
        // With no params, no decoder is made.
        if (params == null) {
            return null;
        }
        // The decoder gets the source ords from the params plus this DVR.
        return new DedicatedMicrosMultistreamDecoder(params.getVideoSourceOrds(), this);
    }

    //////////////////////////////////////////////////////////////////////////
    // Convenience methods
    //////////////////////////////////////////////////////////////////////////    

    public void doTest() {

    }

    public void doSyncDvrTime() {
        try {
            // The tolerance property is converted to whole seconds for syncTime. Failures go only
            // to this DVR's time-sync log and are not rethrown.
            DmHttpUtil.syncTime(hcomm(), httpAddress(), getTimeSync().getTolerance().getSeconds(),
                getCredentials());
        } catch (Exception e) {
            getTimeSyncLog().error("error in doSyncDvrTime:" + e);
        }
    }

    @Override
    public boolean supportsMultistream() {
        // Always true, so the multistream preferences and decoder path are used.
        return true;
    }

    public BDedicatedMultistreamPreferences getDmMultistreamVideoSourcePreferences() {
        // This cast depends on the multistreamPreferences value keeping its DVR-specific type.
        return (BDedicatedMultistreamPreferences) getMultistreamPreferences();
    }

    /**
     * Frame rates are read live from the preferences on each call.
     */
    public int getHiFrameRate() {
        return getDmMultistreamVideoSourcePreferences().getHiFrameRate();
    }

    public int getLoFrameRate() {
        return getDmMultistreamVideoSourcePreferences().getLoFrameRate();
    }

    public int getMedFrameRate() {
        return getDmMultistreamVideoSourcePreferences().getMedFrameRate();
    }

    /**
     * Casts getAddress() to BDmIpAddress and takes the HTTP form used by every HTTP request here.
     */
    public BIpAddress httpAddress() {
        // the address is expected to be a BDmIpAddress
        return ((BDmIpAddress) getAddress()).httpAddress();
    }

    /**
     * Casts the same way and takes the UDP form; udpSend uses it as the destination.
     */
    public BIpAddress udpAddress() {
        // the address is expected to be a BDmIpAddress
        return ((BDmIpAddress) getAddress()).udpAddress();
    }


    //////////////////////////////////////////////////////////////////////////
    // Communication
    //////////////////////////////////////////////////////////////////////////
    public HttpComm hcomm() throws Exception {
        // The HTTP comm belongs to the network and is shared by its devices. A network of another
        // type makes this cast throw.
        BDedicatedMicrosNetwork net = (BDedicatedMicrosNetwork) getNetwork();
        return net.hcomm();
    }

    /**
     * The UDP comm is also taken from the network.
     */
    public NComm ucomm() throws Exception {
        BDedicatedMicrosNetwork net = (BDedicatedMicrosNetwork) getNetwork();
        return net.ucomm();
    }

    ////////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////////    
    private final Log log() {
        // Logs go to the network's log rather than a per-device one.
        return ((BDedicatedMicrosNetwork) getNetwork()).log();
    }

    public void udpSend(NMessage msg) {
        try {
            // Stamps the destination and the 15 second reply timeout on the message before
            // sending. Any failure is rethrown unchecked as BajaRuntimeException.
            msg.setAddress(udpAddress());
            msg.setResponseTimeOut(RESP_TIME_OUT);
            ucomm().sendMessage(msg);
        } catch (Exception e) {
            throw new BajaRuntimeException(e);
        }
    }


    /**
     * The handle of the periodic sync schedule; it is non-null only while sync is scheduled.
     */
    protected Clock.Ticket timeSyncTicket;
    /**
     * A copy of the settings last applied, which timeSyncChanged uses to detect enable and
     * interval changes.
     */
    protected BDedicatedTimeSyncParams timeSyncParams;

    /**
     * Handles a change to the timeSync property.
     */
    private final void timeSyncChanged() {
        // Edits made while the component is not running are ignored here; descendantsStarted reads
        // the current value when it starts.
        if (!isRunning()) {
            return;
        }

        // While running, oldParams holds the copy taken in descendantsStarted or in the last call.
        BDedicatedTimeSyncParams oldParams = timeSyncParams;
        BDedicatedTimeSyncParams newParams = getTimeSync();
        try {
            if (newParams.getEnable()) {
                // The schedule is rebuilt only when sync becomes enabled or the interval changes.
                // Example: changing only the tolerance leaves the ticket alone and just updates
                // the baseline.
                if (!oldParams.getEnable() || !newParams.getInterval().equals(oldParams.getInterval())) {
                    // we need to start this schedule
                    if (getTimeSyncLog().isTraceOn()) {
                        if (!oldParams.getEnable()) {
                            getTimeSyncLog().trace("Enabling time sync.");
                        } else {
                            getTimeSyncLog()
                                .trace("Interval changed from " +
                                    oldParams.getInterval() +
                                    " to " +
                                    newParams.getInterval());
                        }
                    }
                    // Cancels the old schedule first so that two tickets never run at once.
                    if (timeSyncTicket != null) {
                        timeSyncTicket.cancel();
                    }
                    syncDvrTime();
                    timeSyncTicket =
                        Clock.schedulePeriodically(this, getTimeSync().getInterval(), syncDvrTime, null);
                }
            } else {
                if (getTimeSyncLog().isTraceOn()) {
                    getTimeSyncLog().trace("Disabling time sync.");
                }
                // Disabling cancels and clears the ticket but still refreshes the baseline in
                // finally.
                if (timeSyncTicket != null) {
                    timeSyncTicket.cancel();
                    timeSyncTicket = null;
                }

            }
        } finally {
            // Runs in finally, so the baseline matches the property even when rescheduling throws.
            timeSyncParams = (BDedicatedTimeSyncParams) newParams.newCopy();
        }

    }

    /**
     * Puts every field into its empty state: no camera time, no registered proxies, no ticket and
     * no baseline.
     */
    private final void initFields() {
        lastCameraTime = null;
        motionDet = new Array(BDedicatedEventProxyExt.class);
        camFail = new Array(BDedicatedEventProxyExt.class);
        timeSyncTicket = null;
        timeSyncParams = null;

    }


    public BDedicatedDvr() {
        initFields();
    }

}
