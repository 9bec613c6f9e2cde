/*
 * Places a 5★ call over SIP and tracks it through mCallState, moving from None to Starting,
 * Connecting and Connected. call() checks that the service is available, arms a timeout, registers
 * this object as the SIP observer and dials; SIP callbacks then advance the state, while
 * telephony, connectivity and timeout events can tear the call down. Each of these ending paths
 * funnels into callFailed or callEnded, which reset the state, cancel the timeout, unregister the
 * listeners and notify the caller's observer at most once. Every call-flow state change is
 * reported to mCallFlowHandler tagged as Voip transport.
 */
package com.prireria.lively.remote.fivestar;

import com.prireria.assertions.Assert;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.lively.network.IConnectivityChangedReceiver;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.remote.sip.ISipCallObserver;
import com.prireria.lively.remote.sip.ISipComponent;
import com.prireria.lively.telephony.CallState;
import com.prireria.lively.telephony.ITelephonyBroadcastReceiver;
import com.prireria.lively.utilities.INetworkHelper;
import com.prireria.logging.ILoggable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class FiveStarSipCallHandler implements IFiveStarSipCallHandler,
    ISipCallObserver,
    ITelephonyBroadcastReceiver.ICallback,
    ILoggable,
    IConnectivityChangedReceiver.ICallback {

    /**
     * Scales the configured SIP connection timeout into the fallback delay in seconds; a
     * configured timeout of 20 gives a 60 second fallback.
     */
    private static final long FALLBACK_TIMEOUT_MULTIPLIER = 3;

    private final IConfigurationStorage mConfigurationStorage;
    private final ScheduledExecutorService mExecutorService;
    private final IConnectivityChangedReceiver mConnectivityChangedReceiver;
    private final IFallDetectionAnalytics mFallDetectionAnalytics;
    private final IFiveStarAudioHelper mFiveStarAudioHelper;
    private final IFiveStarCallHelper mFiveStarCallHelper;
    private final INetworkHelper mNetworkHelper;
    private final INotificationComponent mNotificationComponent;
    private final ISipComponent mSipComponent;
    private final ITelephonyBroadcastReceiver mTelephonyBroadcastReceiver;
    private final ICallFlowHandler mCallFlowHandler;
    /**
     * None means idle; any other value makes isCallInProgress true and lets callFailed and
     * callEnded run their cleanup.
     */
    private CallState mCallState = CallState.None;
    /**
     * Wi-Fi state captured when the call is answered, used as the baseline that
     * onConnectivityChanged compares against.
     */
    private boolean mWifiConnected = false;
    /**
     * Observer for the current call only; it is cleared after it receives its single completed or
     * failed notification.
     */
    private ICallObserver mCallObserver;
    private LocationEventSource mLocationEventSource;
    /**
     * Pending timeout task; only the task itself sets this back to null, so cancelling leaves a
     * stale reference that is harmless to cancel again.
     */
    private ScheduledFuture<?> mConnectionFallbackFuture;

    FiveStarSipCallHandler(final ScheduledExecutorService executorService,
                           final IConfigurationStorage configurationStorage,
                           final IConnectivityChangedReceiver connectivityChangedReceiver,
                           final ICallFlowHandler callFlowHandler,
                           final IFallDetectionAnalytics fallDetectionAnalytics,
                           final IFiveStarAudioHelper fiveStarAudioHelper,
                           final IFiveStarCallHelper fiveStarCallHelper,
                           final INetworkHelper networkHelper,
                           final INotificationComponent notificationComponent,
                           final ISipComponent sipComponent,
                           final ITelephonyBroadcastReceiver telephonyBroadcastReceiver) {

        Assert.notNull(executorService, configurationStorage, connectivityChangedReceiver,
                fallDetectionAnalytics, fiveStarAudioHelper, fiveStarCallHelper, networkHelper,
                notificationComponent, sipComponent, telephonyBroadcastReceiver);

        mExecutorService = executorService;
        mConfigurationStorage = configurationStorage;
        mConnectivityChangedReceiver = connectivityChangedReceiver;
        mCallFlowHandler = callFlowHandler;
        mFallDetectionAnalytics = fallDetectionAnalytics;
        mFiveStarAudioHelper = fiveStarAudioHelper;
        mFiveStarCallHelper = fiveStarCallHelper;
        mNetworkHelper = networkHelper;
        mNotificationComponent = notificationComponent;
        mSipComponent = sipComponent;
        mTelephonyBroadcastReceiver = telephonyBroadcastReceiver;
    }

    @Override
    public void shutdown() {
        trace();
        // endCall is a no-op when idle; otherwise it hangs up and cancels the timeout before the
        // executor stops accepting work.
        endCall();
        mExecutorService.shutdown();
    }

    @Override
    public void call(final LocationEventSource locationEventSource,
                     final ICallObserver callObserver,
                     final AccountStatus accountStatus) {
        trace();

        // Both this handler's state and the SIP component's own state are checked; a rejected
        // request only logs, and the new observer is never notified.
        if (isCallInProgress() || mSipComponent.isCallInProgress()) {
            info("Unable to start a SIP call, call already in progress.");
        }
        else {
            updateCallFlowCallState(com.prireria.lively.remote.fivestar.CallEventState.INITIAL);
            mLocationEventSource = locationEventSource;
            mCallObserver = callObserver;
            info("Starting 5Star SIP call.");
            // The state must leave None before the failure branches below, otherwise callFailed's
            // guard would drop the failure and the observer would never hear of it.
            mCallState = CallState.Starting;

            if (mSipComponent.isServiceAvailable()) {

                // The timeout is armed before dialing, so a dial that never reports progress still
                // fails after the fallback delay.
                scheduleConnectionFallback();
                mFiveStarCallHelper.sendSipCallStarting();

                // The observer is registered before dialing, so callbacks raised by the dial reach
                // this handler.
                mSipComponent.registerObserver(this);
                if (mSipComponent.call(mFiveStarCallHelper.getFiveStarOutboundNumber())) {
                    // The telephony receiver is registered only after a successful dial; from then
                    // on a cellular call ends the SIP call through onCallStarted.
                    mTelephonyBroadcastReceiver.register(this);
                }
                else {
                    info("Unable to place SIP call!");
                    callFailed("Unable to place SIP call!", 0);
                }
            }
            else {
                info("SIP service is not available!");
                callFailed("SIP service is not available!", 0);
            }
        }
    }

    @Override
    public void endCall() {
        trace();
        if (isCallInProgress()) {
            info("Ending 5Star SIP call.");
            updateCallFlowCallState(com.prireria.lively.remote.fivestar.CallEventState.DISCONNECTING);
            // The call is cleaned up immediately instead of waiting for onEnded; a later onEnded
            // finds the state None and does nothing.
            mSipComponent.hangup();
            callEnded();
        }
    }

    @Override
    public boolean isCallInProgress() {
        return !CallState.None.equals(mCallState);
    }

    // begin ISipCallObserver methods
    @Override
    public void onBusy() {
        trace();
        info("5Star SIP call failed, destination busy.");
        updateCallFlowCallState(com.prireria.lively.remote.fivestar.CallEventState.BUSY);
        callFailed("SIP call busy!", 0);
    }

    @Override
    public void onNoAnswer() {
        trace();
        info("5Star SIP call failed, no answer.");
        callFailed("SIP call no answer!", 0);
    }

    @Override
    public void onDialing() {
        trace();
        debug("Connecting to 5Star SIP call.");
        // Connecting still counts as unanswered, so the fallback timeout can still fail the call.
        mCallState = CallState.Connecting;
        updateCallFlowCallState(com.prireria.lively.remote.fivestar.CallEventState.DIALING);
        mFiveStarAudioHelper.turnOnSpeakerPhone();
        mFiveStarCallHelper.sendSipCallConnecting();
    }

    @Override
    public void onAnswered() {
        trace();
        debug("Connected to 5Star SIP call.");
        mCallState = CallState.Connected;
        updateCallFlowCallState(com.prireria.lively.remote.fivestar.CallEventState.ACTIVE);
        // The call is answered, so the timeout is no longer needed; its task would also skip the
        // Connected state.
        cancelConnectionFallback();
        // The baseline is read before registering, so the first connectivity callback is compared
        // against the state at answer time.
        mWifiConnected = mNetworkHelper.isWifiConnected();
        mConnectivityChangedReceiver.register(this);
        mNotificationComponent.fiveStarCallInProgress();
        mFiveStarCallHelper.sendSipCallConnected();

        // The location source may be null when the caller gave none, so the fall-detection
        // analytics event is sent only when one is present.
        if (mLocationEventSource != null && mLocationEventSource.isFallDetection()) {
            mFallDetectionAnalytics.fallDetectionCallConnected();
        }
    }

    @Override
    public void onEnded() {
        trace();
        debug("Disconnected successfully from 5Star SIP call.");
        callEnded();
    }

    @Override
    public void onError(final int errorCode, final String message) {
        trace();
        debug("Disconnected with error from 5Star SIP call: " + message);
        callFailed(message, errorCode);
    }
    // end ISipCallObserver methods

    // begin ITelephonyBroadcastReceiver.ICallback methods
    @Override
    public void onCallStarted(final String phoneNumber) {
        trace();
        // A cellular call during a SIP call ends the SIP call as a normal completion rather than a
        // failure.
        if (isCallInProgress()) {
            info("Cellular call connected while SIP call in progress, ending call!");
            mSipComponent.hangup();
            callEnded();
        }
        else {
            info("Telephony call started when we are not in a SIP call, "
                    + "during which we should not be listening.");
            // A callback while idle means the receiver is still registered from an earlier call,
            // so it is removed here.
            mTelephonyBroadcastReceiver.unregister();
        }
    }
    // end ITelephonyBroadcastReceiver.ICallback methods

    // begin IConnectivityChangedReceiver.ICallback methods
    @Override
    public void onConnectivityChanged(final boolean isWifiConnected) {
        trace();
        // Only a real change while Connected disconnects. For example, Wi-Fi true at answer and a
        // callback with false hangs up, but a repeated true does nothing.
        if (CallState.Connected.equals(mCallState) && isWifiConnected != mWifiConnected) {
            info("Wifi State changed during call, disconnecting call!");
            updateCallFlowCallState(com.prireria.lively.remote.fivestar.CallEventState.DISCONNECTING);
            mWifiConnected = isWifiConnected;
            mSipComponent.hangup();
            callFailed("wifi state changed during call!", 0);
        }
    }
    // end IConnectivityChangedReceiver.ICallback methods

    private void callFailed(final String message, final int errorCode) {
        trace();
        // The guard makes repeated endings no-ops, for example a SIP error arriving after the call
        // has already ended.
        if (isCallInProgress()) {
            // The state is reset first, so callbacks raised during cleanup, such as from hangup,
            // find no call in progress.
            mCallState = CallState.None;
            mLocationEventSource = null;
            cancelConnectionFallback();
            mTelephonyBroadcastReceiver.unregister();
            mConnectivityChangedReceiver.unregister();
            mSipComponent.unregisterObserver(this);

            if (mCallObserver != null) {
                // The observer is cleared right after notification, so no later path can notify it
                // again.
                mCallObserver.onCallFailed(message, errorCode);
                mCallObserver = null;
            }
            else {
                warn("Unable to notify observer of failed call, no observer registered.");
            }
        }
    }

    private void callEnded() {
        trace();

        if (isCallInProgress()) {
            mCallState = CallState.None;
            // DISCONNECTED is reported only on this completion path; callFailed reports no
            // call-flow state of its own.
            updateCallFlowCallState(com.prireria.lively.remote.fivestar.CallEventState.DISCONNECTED);
            mLocationEventSource = null;
            cancelConnectionFallback();
            mTelephonyBroadcastReceiver.unregister();
            mConnectivityChangedReceiver.unregister();
            mSipComponent.unregisterObserver(this);

            if (mCallObserver != null) {
                mCallObserver.onCallCompleted();
                mCallObserver = null;
            }
            else {
                warn("Unable to notify observer of completed call, no observer registered.");
            }
        }
    }

    private void scheduleConnectionFallback() {
        trace();
        // Cancelling first keeps at most one pending timeout per call attempt.
        cancelConnectionFallback();

        final long timeoutSeconds =
            FALLBACK_TIMEOUT_MULTIPLIER * mConfigurationStorage.getSipSettings().getConnectionTimeout();

        // The task runs on the executor thread and re-checks the state, so a call answered or
        // ended in the meantime is left alone.
        mConnectionFallbackFuture = mExecutorService.schedule(() -> {
            mConnectionFallbackFuture = null;
            if (CallState.Starting.equals(mCallState) || CallState.Connecting.equals(mCallState)) {
                info("Timed out waiting for connection, failing call!");
                mSipComponent.hangup();
                callFailed("Timed out waiting for SIP connection!", 0);
            }
        }, timeoutSeconds, TimeUnit.SECONDS);
    }

    private void cancelConnectionFallback() {
        trace();
        if (mConnectionFallbackFuture != null) {
            // Passing false lets an already running timeout task finish instead of interrupting
            // it.
            mConnectionFallbackFuture.cancel(false);
        }
    }

    /**
     * Every call-flow update from this handler carries the Voip transport, which separates it from
     * cellular calls.
     */
    private void updateCallFlowCallState(com.prireria.lively.remote.fivestar.CallEventState callStatus) {
        mCallFlowHandler.onCallStateChange(callStatus, com.prireria.lively.remote.fivestar.CallTransport.Voip);
    }
}
