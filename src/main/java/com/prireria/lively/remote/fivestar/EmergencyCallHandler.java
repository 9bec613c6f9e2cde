/*
 * Places a cellular emergency call and tracks it through telephony broadcasts. call stores the
 * observer and, on the executor, marks the call Starting, announces it and arms a failure timeout
 * when the subscription is active, then dials. onCallStarted moves to Connected when the started
 * number matches the emergency number; onCallEnded then notifies location and notification
 * components and the observer. If the state is still Starting when the timeout fires, the observer
 * gets onCallFailed instead. mCallState is the shared flag that each path checks before acting.
 */
package com.prireria.lively.remote.fivestar;

import com.prireria.assertions.Assert;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.location.ILocationComponent;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.telephony.CallState;
import com.prireria.lively.telephony.ITelephonyBroadcastReceiver;
import com.prireria.logging.ILoggable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class EmergencyCallHandler implements IEmergencyCallHandler, ILoggable, ITelephonyBroadcastReceiver.ICallback {

    /**
     * Ten seconds, 10000 ms; a call that has not connected by then is treated as failed.
     */
    private static final long CALL_FAILURE_TIMEOUT = TimeUnit.SECONDS.toMillis(10);
    private final IFallDetectionAnalytics mFallDetectionAnalytics;
    private final IFiveStarAudioHelper mFiveStarAudioHelper;
    private final IFiveStarCallHelper mFiveStarCallHelper;
    private final ILocationComponent mLocationComponent;
    private final INotificationComponent mNotificationComponent;
    private final ITelephonyBroadcastReceiver mTelephonyBroadcastReceiver;
    private final ScheduledExecutorService mExecutorService;
    /**
     * Notified at most once per call: both callEnded and callFailed null it after use.
     */
    private ICallObserver mCallObserver;
    private LocationEventSource mLocationEventSource;
    /**
     * None means idle, Starting means dialed with an active subscription, Connected means the
     * emergency number's call has started.
     */
    private CallState mCallState = CallState.None;
    private ScheduledFuture<?> mCallFailureTimeoutFuture;

    @SuppressWarnings("checkstyle:ParameterNumber")
    EmergencyCallHandler(IFallDetectionAnalytics fallDetectionAnalytics, IFiveStarAudioHelper fiveStarAudioHelper,
                         IFiveStarCallHelper fiveStarCallHelper, ILocationComponent locationComponent,
                         INotificationComponent notificationComponent, ITelephonyBroadcastReceiver telephonyBroadcastReceiver,
                         ScheduledExecutorService scheduledExecutorService) {
        Assert.notNull(fallDetectionAnalytics, fiveStarAudioHelper, fiveStarCallHelper, locationComponent, notificationComponent, telephonyBroadcastReceiver, scheduledExecutorService);
        mFallDetectionAnalytics = fallDetectionAnalytics;
        mFiveStarAudioHelper = fiveStarAudioHelper;
        mFiveStarCallHelper = fiveStarCallHelper;
        mLocationComponent = locationComponent;
        mNotificationComponent = notificationComponent;
        mTelephonyBroadcastReceiver = telephonyBroadcastReceiver;
        mExecutorService = scheduledExecutorService;
        // Registering here means telephony callbacks arrive from construction until shutdown
        // unregisters.
        mTelephonyBroadcastReceiver.register(this);
    }

    @Override
    public void shutdown() {
        trace();
        mExecutorService.shutdown();
        mTelephonyBroadcastReceiver.unregister();
        mCallState = CallState.None;
    }

    @Override
    public void call(LocationEventSource locationEventSource, ICallObserver callObserver, AccountStatus accountStatus) {
        trace();
        mLocationEventSource = locationEventSource;
        mCallObserver = callObserver;
        /*      Place the call on the executor thread        */
        mExecutorService.submit(() -> {
            // Resetting first keeps a Connected state left from an earlier call from blocking the
            // next onCallStarted.
            mCallState = CallState.None;

            // Without an active subscription no start message, activity or timeout is made and the
            // state stays None, but the number is still dialed below.
            if (accountStatus.isFiveStarSubscriptionActive()) {
                mCallState = CallState.Starting;
                mFiveStarCallHelper.sendEmergencyCallStarted();
                mFiveStarCallHelper.startFiveStarCallActivity();
                // Scheduled after the state becomes Starting so the timeout's check can see it.
                scheduleCallFailureTimeout();
            }

            placeEmergencyCall();
        });
    }

    @Override
    public void endCall() {
        trace();
    }

    @Override
    public boolean isCallInProgress() {
        trace();
        return !CallState.None.equals(mCallState);
    }

    @Override
    public void onCallStarted(String phoneNumber) {
        trace();
        debug("Call started: " + phoneNumber);
        // Any state but Connected is accepted, including None, so a duplicate start broadcast
        // cannot repeat the speakerphone and analytics steps.
        if (!CallState.Connected.equals(mCallState)) {
            if (mFiveStarCallHelper.getEmergencyNumber().equals(phoneNumber)) {
                info("Emergency call started!");
                mCallState = CallState.Connected;
                cancelCallFailureTimeout();
                mFiveStarAudioHelper.turnOnSpeakerPhone();
                if (mLocationEventSource != null && mLocationEventSource.isFallDetection()) {
                    mFallDetectionAnalytics.fallDetectionCallConnected();
                }
            }
        }
    }

    @Override
    public void onCallEnded(String phoneNumber) {
        trace();
        debug("Call ended: " + phoneNumber);
        // Ends seen while only Starting are ignored, leaving the timeout to report failure.
        if (CallState.Connected.equals(mCallState)) {
            info("Emergency call ended!");
            callEnded();
        }
    }

    private void callFailed(String phoneNumber, int errorCode) {
        trace();
        // The in-progress check makes a second failure or end a no-op once the state is None.
        if (isCallInProgress()) {
            mCallState = CallState.None;
            mLocationEventSource = null;
            cancelCallFailureTimeout();
            if (mCallObserver != null) {
                // From the timeout, the phone-number argument carries the timeout message text and
                // the code is 0.
                mCallObserver.onCallFailed(phoneNumber, errorCode);
                mCallObserver = null;
            }
        }
    }

    private void callEnded() {
        trace();
        if (isCallInProgress()) {
            mCallState = CallState.None;
            cancelCallFailureTimeout();
            // Only a normal end sends the one-time location and the notification; a failure does
            // not.
            notifyFiveStar();
            mLocationEventSource = null;
            if (mCallObserver != null) {
                mCallObserver.onCallCompleted();
                mCallObserver = null;
            }
        }
    }

    private void scheduleCallFailureTimeout() {
        trace();
        // Cancelling first keeps a single pending timeout per call.
        cancelCallFailureTimeout();
        mCallFailureTimeoutFuture = mExecutorService.schedule(() -> {
            trace();
            // Rechecked when it fires, since the call may have connected or ended in the meantime.
            if (CallState.Starting.equals(mCallState)) {
                callFailed("Timed out while scheduling emergency call!", 0);
            }
        }, CALL_FAILURE_TIMEOUT, TimeUnit.MILLISECONDS);
    }

    private void cancelCallFailureTimeout() {
        trace();
        if (mCallFailureTimeoutFuture != null) {
            // false lets a timeout task already running finish rather than interrupting it.
            mCallFailureTimeoutFuture.cancel(false);
            mCallFailureTimeoutFuture = null;
        }
    }

    // Helper Methods
    private void placeEmergencyCall() {
        trace();
        info("Attempting to call 911!");
        mFiveStarCallHelper.callEmergencyNumberCellular();
    }

    private void notifyFiveStar() {
        trace();
        mLocationComponent.sendOneTimeLocation(LocationEventSource.NineOneOne);
        mNotificationComponent.fiveStarNotifiedOf911Call();
    }
}
