/*
 * Places the call over the cellular network and reports its progress. call() reports INITIAL then
 * DIALING to the ICallFlowHandler, and then listens for the telephony service state on the
 * handler's thread with a ten-second timeout; the first report either dials through
 * IFiveStarCallHelper or fails the call. While dialing, the telephony broadcast receiver delivers
 * onCallStarted and onCallEnded, which act only on the configured outbound number. callEnded and
 * callFailed share mCallState, mCallObserver and mLocationEventSource, and each finishes a call at
 * most once, notifying the observer and then dropping it.
 */
package com.prireria.lively.remote.fivestar;

import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import com.prireria.assertions.Assert;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.telephony.CallState;
import com.prireria.lively.telephony.ITelephonyBroadcastReceiver;
import com.prireria.lively.utilities.ITelephonyHelper;
import com.prireria.logging.ILoggable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The call flow handler to call Five Star over the cellular network.
 */
class FiveStarCellularCallHandler implements IFiveStarCellularCallHandler, ITelephonyBroadcastReceiver.ICallback, ILoggable
{
    /**
     * Ten seconds, or 10000 ms, allowed between registering the service-state listener and its
     * first report.
     */
    private static final long CELLULAR_CALL_TIMEOUT = TimeUnit.SECONDS.toMillis(10);

    private final Handler mHandler;
    private final ScheduledExecutorService mExecutorService;
    private final ICallFlowHandler mCallFlowHandler;
    private final IFallDetectionAnalytics mFallDetectionAnalytics;
    private final IFiveStarAudioHelper mFiveStarAudioHelper;
    private final IFiveStarCallHelper mFiveStarCallHelper;
    private final ITelephonyBroadcastReceiver mTelephonyBroadcastReceiver;
    private final ITelephonyHelper mTelephonyHelper;

    private LocationEventSource mLocationEventSource;
    private ICallObserver mCallObserver;
    /**
     * None means idle; Starting covers the wait for service and the dialing, Connected covers the
     * answered call, and isCallInProgress is true for both.
     */
    private CallState mCallState = CallState.None;
    /**
     * Non-null only while waiting for the first service-state report; both the listener and the
     * timeout treat null as meaning listening is already over.
     */
    private ScheduledFuture<?> mListenTimeoutFuture;
    private PhoneStateListener mPhoneStateListener;


    FiveStarCellularCallHandler(
            Handler handler,
            ScheduledExecutorService executor,
            ICallFlowHandler callFlowHandler,
            IFallDetectionAnalytics fallDetectionAnalytics,
            IFiveStarAudioHelper fiveStarAudioHelper,
            IFiveStarCallHelper fiveStarCallHelper,
            ITelephonyBroadcastReceiver telephonyBroadcastReceiver,
            ITelephonyHelper telephonyHelper
        )
    {
        Assert.notNull(handler, executor, callFlowHandler, fallDetectionAnalytics, fiveStarAudioHelper, fiveStarCallHelper, telephonyBroadcastReceiver, telephonyHelper);

        mHandler = handler;
        mExecutorService = executor;
        mCallFlowHandler = callFlowHandler;
        mFallDetectionAnalytics = fallDetectionAnalytics;
        mFiveStarAudioHelper = fiveStarAudioHelper;
        mFiveStarCallHelper = fiveStarCallHelper;
        mTelephonyBroadcastReceiver = telephonyBroadcastReceiver;
        mTelephonyHelper = telephonyHelper;
    }

    @Override
    public void shutdown()
    {
        trace();

        cancelListenTimeout();
        stopTelephonyListening();

        mTelephonyBroadcastReceiver.unregister();

        mCallState = CallState.None;
        // Once shut down, the executor rejects new tasks, so a later call() fails with
        // RejectedExecutionException on the handler thread when it schedules the listen timeout.
        mExecutorService.shutdown();
    }

    @Override
    public void call(LocationEventSource locationEventSource, ICallObserver callObserver, AccountStatus unused)
    {
        trace();

        updateCallFlowCallState(CallEventState.INITIAL);
        mLocationEventSource = locationEventSource;
        mCallObserver = callObserver;
        mCallState = CallState.Starting;
        updateCallFlowCallState(CallEventState.DIALING);

        startTelephonyListening();
    }

    @Override
    public void endCall()
    {
        trace();
        // Intentionally does nothing for cellular calls.
    }

    @Override
    public boolean isCallInProgress()
    {
        // True while Starting or Connected, so callEnded and callFailed act only on the first
        // finishing event.
        return !CallState.None.equals(mCallState);
    }

    @Override
    public void onCallStarted(String phoneNumber)
    {
        trace();

        // Events for any other number are ignored; a null phoneNumber also fails the equals check.
        if (mFiveStarCallHelper.getFiveStarOutboundNumber().equals(phoneNumber))
        {
            info("Cellular five star call connected!");

            mCallState = CallState.Connected;
            updateCallFlowCallState(CallEventState.ACTIVE);
            mFiveStarAudioHelper.turnOnSpeakerPhone();

            mFiveStarCallHelper.sendCellularCallConnected();

            // Fall-detection analytics are sent only when the stored source reports fall
            // detection; the null check covers a call started with no source or one already
            // finished.
            if (mLocationEventSource != null && mLocationEventSource.isFallDetection())
            {
                mFallDetectionAnalytics.fallDetectionCallConnected();
            }

            if (CoreValidator.isCoreAvailable())
            {
                // Turn on the speaker phone again two seconds later.
                mExecutorService.schedule(mFiveStarAudioHelper::turnOnSpeakerPhone, 2L, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public void onCallEnded(String phoneNumber)
    {
        trace();

        if (mFiveStarCallHelper.getFiveStarOutboundNumber().equals(phoneNumber))
        {
            info("Cellular five star call ended!");
            callEnded();
        }
    }

    /**
     * Ends a call that never connected: unlike callEnded it reports no DISCONNECTED state, and it
     * calls onCallFailed instead of onCallCompleted. Every caller here passes error code 0.
     */
    private void callFailed(String errorMessage, int errorCode)
    {
        trace();

        if (isCallInProgress())
        {
            mCallState = CallState.None;
            mLocationEventSource = null;

            mTelephonyBroadcastReceiver.unregister();

            if (mCallObserver != null)
            {
                mCallObserver.onCallFailed(errorMessage, errorCode);
                mCallObserver = null;
            }
        }
    }

    /**
     * Turns the first matching end event into DISCONNECTED and onCallCompleted; a repeated end, or
     * one after callFailed, finds the state None and does nothing.
     */
    private void callEnded()
    {
        trace();

        if (isCallInProgress())
        {
            mCallState = CallState.None;
            updateCallFlowCallState(CallEventState.DISCONNECTED);
            mLocationEventSource = null;

            mTelephonyBroadcastReceiver.unregister();

            if (mCallObserver != null)
            {
                mCallObserver.onCallCompleted();
                mCallObserver = null;
            }
        }
    }

    /**
     * The listener is created and registered on the handler's thread. The timeout starts just
     * before listen().
     */
    private void startTelephonyListening()
    {
        trace();

        // The listener is built inside the posted task, so a PhoneStateListener made with the
        // no-argument constructor delivers its callbacks on this handler's looper, the same thread
        // that runs the timeout body.
        mHandler.post(() -> {
            trace();

            mPhoneStateListener = new PhoneStateListener()
            {
                @Override
                public void onServiceStateChanged(ServiceState serviceState)
                {
                    trace();

                    // A cleared timeout means listening already ended, so this report is ignored.
                    if (mListenTimeoutFuture == null)
                    {
                        return;
                    }

                    // Only the first report counts: listening stops and the timeout is cleared
                    // before acting, and because the removal is posted, it runs after this
                    // callback returns.
                    stopTelephonyListening();
                    cancelListenTimeout();

                    // Dials only when the state is STATE_IN_SERVICE and
                    // mTelephonyHelper.isCallStateIdle() holds; any other state, including a null
                    // one, fails the call with code 0.
                    if (serviceState != null
                            && serviceState.getState() == ServiceState.STATE_IN_SERVICE
                            && mTelephonyHelper.isCallStateIdle())
                    {
                        // The receiver is registered before dialing, so the onCallStarted caused
                        // by the dial is not missed.
                        mTelephonyBroadcastReceiver.register(FiveStarCellularCallHandler.this);
                        mFiveStarCallHelper.callFiveStarCellular();
                    }
                    else if(serviceState != null)
                    {
                        callFailed("Bad telephony service state: " + serviceState.getState(), 0);
                    }
                    else
                    {
                        callFailed("Bad telephony service state. Service state is null!", 0);
                    }
                }
            };

            // Scheduled before listen(), so a report delivered during listen() passes the guard.
            scheduleListenTimeout();
            mTelephonyHelper.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        });
    }

    private void stopTelephonyListening()
    {
        trace();

        mHandler.post(() -> {
            trace();

            if (mPhoneStateListener != null)
            {
                mTelephonyHelper.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
                mPhoneStateListener = null;
            }
        });
    }

    private void scheduleListenTimeout()
    {
        trace();

        cancelListenTimeout();

        // Fires on the executor thread and runs on the handler thread. If no service state arrives
        // in time, the listener is removed and the call fails.
        mListenTimeoutFuture = mExecutorService.schedule(() -> mHandler.post(() ->
        {
            // cancel(false) cannot recall a body the executor has already posted, so a timeout
            // cleared after firing but before running stops here.
            if (mListenTimeoutFuture == null)
            {
                return;
            }
            // Cleared first, so a late service-state report is ignored by the listener's guard.
            mListenTimeoutFuture = null;

            info("Timed out waiting for telephony service!");
            stopTelephonyListening();
            callFailed("Timed out waiting for telephony service!", 0);
        }),
        CELLULAR_CALL_TIMEOUT, TimeUnit.MILLISECONDS);
    }

    private void cancelListenTimeout()
    {
        trace();

        if (mListenTimeoutFuture != null)
        {
            mListenTimeoutFuture.cancel(false);
            mListenTimeoutFuture = null;
        }
    }

    /**
     * Reports a call state change for the cellular transport to the call flow handler.
     */
    private void updateCallFlowCallState(CallEventState callEventState)
    {
        // Every update from this class is tagged with the cellular transport.
        mCallFlowHandler.onCallStateChange(callEventState, CallTransport.Cell);
    }
}
