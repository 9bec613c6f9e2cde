/*
 * Runs the emergency call flow for requests from the app, a wearable, fall detection or an
 * external call. A request is first checked for permissions and airplane mode. On the executor it
 * is then either queued behind a call already in progress, or announced with audio and a
 * notification and started after a countdown. The call goes over SIP when data is connected and
 * settings make SIP primary, over cellular otherwise, or to an emergency number when the account
 * has no active subscription; a failed SIP call falls back to cellular. Ended, completed and
 * failed cellular or emergency calls reach endFiveStarCall, which tears down and, after a fixed
 * delay, places one queued request.
 */
package com.prireria.lively.remote.fivestar;

import android.Manifest;

import com.prireria.assertions.Assert;
import com.prireria.assertions.IAssertionLoggable;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.fivestar.CallSource;
import com.prireria.lively.location.LocationEventSource;
import com.prireria.lively.network.IAirplaneModeReceiver;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyApplicationSettings;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.location.ILocationComponent;
import com.prireria.lively.remote.location.ILocationSenderResponseReceiver;
import com.prireria.lively.remote.messaging.IRemoteServiceMessageObserver;
import com.prireria.lively.remote.messaging.IRemoteServiceMessagingComponent;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.remote.sip.ISipCallObserver;
import com.prireria.lively.remote.sip.ISipComponent;
import com.prireria.lively.telephony.CallState;
import com.prireria.lively.telephony.ITelephonyBroadcastReceiver;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.utilities.INetworkHelper;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.lively.utilities.ITelephonyHelper;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class FiveStarComponent implements IFiveStarComponent, IRemoteServiceMessageObserver, ILocationSenderResponseReceiver.ICallback, IFiveStarCallReceiver.ICallback, IAssertionLoggable
{
    /**
     * Wait between the end teardown and the task that clears call state, closes the call screen
     * and places any queued request: 3 seconds, kept as 3000 because the schedule call passes
     * TimeUnit.MILLISECONDS.
     */
    private static final long FINISH_CALL_DELAY = TimeUnit.SECONDS.toMillis(3);
    /**
     * Wait, 5000 ms, between the receiver reporting airplane mode off and the retried
     * startFiveStarCall.
     */
    private static final long AIRPLANE_MODE_DISABLED_DELAY = TimeUnit.SECONDS.toMillis(5);

    private final IAirplaneModeReceiver mAirplaneModeReceiver;
    private final ICallCountdown mCallCountdown;
    private final ICallFlowHandler mCallFlowHandler;
    private final IConfigurationStorage mConfigurationStorage;
    private final IEmergencyCallHandler mEmergencyCallHandler;
    private final IFallDetectionAnalytics mFallDetectionAnalytics;
    private final IFiveStarCallHelper mFiveStarCallHelper;
    private final IFiveStarCallReceiver mFiveStarCallReceiver;
    private final IFiveStarCellularCallHandler mFiveStarCellularCallHandler;
    private final IFiveStarSipCallHandler mFiveStarSipCallHandler;
    private final IFiveStarAudioHelper mFiveStarAudioHelper;
    private final ILocationComponent mLocationComponent;
    private final ILocationSenderResponseReceiver mLocationSenderResponseReceiver;
    private final INetworkHelper mNetworkHelper;
    private final INotificationComponent mNotificationComponent;
    private final IPreferenceStorage mPreferenceStorage;
    private final IRemoteServiceMessagingComponent mRemoteServiceMessagingComponent;
    private final ISipComponent mSipComponent;
    private final ITelephonyBroadcastReceiver mTelephonyBroadcastReceiver;
    private final ITelephonyHelper mTelephonyHelper;
    private final ScheduledExecutorService mExecutorService;
    private final IPermissionCheckHelper mPermissionCheckHelper;

    /**
     * True from the start of an end teardown until the delayed complete-call task resets it.
     * isCallInProgress counts it, so requests arriving in that window are queued, and it stops a
     * second end request from repeating the teardown.
     */
    private boolean mFinishingCall = false;
    /**
     * Single slot for a request that arrived while busy; a newer queued request overwrites an
     * older one, and placeQueuedCall consumes and clears it.
     */
    private FiveStarCallRequest mFiveStarCallRequest;
    /**
     * Source of the last request that reached a countdown or a direct call; it is never cleared.
     * cancelCall reads it to tell a fall-detection cancellation apart, and shutdown uses it to
     * hand a live SIP call over to cellular.
     */
    private LocationEventSource mLocationEventSource;
    /**
     * Callback given with a call or external call request; written and taken only under the object
     * lock, and run only by onEndFiveStarCall.
     */
    private Runnable mOnCallComplete;
    /**
     * Pending emergency fallback while waiting for airplane mode to turn off; null when no such
     * wait is scheduled.
     */
    private ScheduledFuture<?> mAirplaneModeTimeoutFuture;
    /**
     * Pending complete-call task; null until the first end and after cancellation.
     */
    private ScheduledFuture<?> mCompleteCallFuture;
    /**
     * Set by shutdown before it ends the call, so the end task skips the completed notification;
     * volatile because that task reads it on the executor thread.
     */
    private volatile boolean mShuttingDown;

    /*********************************************************************************
     *  Lifecycle notifications                                                      *
     *********************************************************************************/
    FiveStarComponent(
        IAirplaneModeReceiver airplaneModeReceiver,
        ICallCountdown callCountdown,
        ICallFlowHandler callFlowHandler,
        IConfigurationStorage configurationStorage,
        IEmergencyCallHandler emergencyCallHandler,
        IFallDetectionAnalytics fallDetectionAnalytics,
        IFiveStarAudioHelper fiveStarAudioHelper,
        IFiveStarCallHelper fiveStarCallHelper,
        IFiveStarCellularCallHandler fiveStarCellularCallHandler,
        IFiveStarCallReceiver fiveStarCallReceiver,
        IFiveStarSipCallHandler fiveStarSipCallHandler,
        ILocationComponent locationComponent,
        ILocationSenderResponseReceiver locationSenderResponseReceiver,
        IMessageSender sender,
        INetworkHelper networkHelper,
        INotificationComponent notificationComponent,
        IPreferenceStorage preferenceStorage,
        IRemoteServiceMessagingComponent remoteServiceMessagingComponent,
        ISipComponent sipComponent,
        ITelephonyBroadcastReceiver telephonyBroadcastReceiver,
        ITelephonyHelper telephonyHelper,
        ScheduledExecutorService executorService,
        IPermissionCheckHelper permissionCheckHelper)
    {
        Assert.notNull(
            airplaneModeReceiver,
            callCountdown,
            callFlowHandler,
            configurationStorage,
            emergencyCallHandler,
            fallDetectionAnalytics,
            fiveStarAudioHelper,
            fiveStarCallHelper,
            fiveStarCellularCallHandler,
            fiveStarCallReceiver,
            fiveStarSipCallHandler,
            locationComponent,
            locationSenderResponseReceiver,
            sender,
            networkHelper,
            notificationComponent,
            preferenceStorage,
            remoteServiceMessagingComponent,
            sipComponent,
            telephonyBroadcastReceiver,
            telephonyHelper,
            executorService,
            permissionCheckHelper);

        mAirplaneModeReceiver = airplaneModeReceiver;
        mCallCountdown = callCountdown;
        mCallFlowHandler = callFlowHandler;
        mConfigurationStorage = configurationStorage;
        mEmergencyCallHandler = emergencyCallHandler;
        mFallDetectionAnalytics = fallDetectionAnalytics;
        mFiveStarCallHelper = fiveStarCallHelper;
        mFiveStarCallReceiver = fiveStarCallReceiver;
        mFiveStarCellularCallHandler = fiveStarCellularCallHandler;
        mFiveStarSipCallHandler = fiveStarSipCallHandler;
        mFiveStarAudioHelper = fiveStarAudioHelper;
        mLocationComponent = locationComponent;
        mLocationSenderResponseReceiver = locationSenderResponseReceiver;
        mNetworkHelper = networkHelper;
        mNotificationComponent = notificationComponent;
        mPreferenceStorage = preferenceStorage;
        mRemoteServiceMessagingComponent = remoteServiceMessagingComponent;
        mSipComponent = sipComponent;
        mTelephonyBroadcastReceiver = telephonyBroadcastReceiver;
        mTelephonyHelper = telephonyHelper;
        mExecutorService = executorService;
        mPermissionCheckHelper = permissionCheckHelper;

        // Registration happens here rather than in initialize, so callbacks such as onCallFiveStar
        // can arrive as soon as the object exists; shutdown undoes all three.
        mRemoteServiceMessagingComponent.registerObserver(this);
        mLocationSenderResponseReceiver.register(this);
        mFiveStarCallReceiver.register(this);
    }

    @Override
    public void initialize()
    {
        // Nothing to set up beyond tracing, as the constructor already registered the observers.
        trace();
    }

    @Override
    public void shutdown()
    {
        trace();

        mRemoteServiceMessagingComponent.unregisterObserver(this);
        mLocationSenderResponseReceiver.unregister();
        mFiveStarCallReceiver.unregister();

        // Read before the end request, since that request queues an end of the SIP call; the value
        // decides below whether the call is handed over to cellular.
        boolean callInProgress = mFiveStarSipCallHandler.isCallInProgress();
        // Must be set before endFiveStarCall so the queued end task sees it and skips the
        // completed notification.
        mShuttingDown = true;
        endFiveStarCall(false);

        // A SIP call that was live is replaced by a cellular call for the same source, and the
        // cellular handler is then left running; it is shut down only when there is nothing to
        // hand over.
        if (callInProgress && mLocationEventSource != null)
        {
            placeFiveStarCellularCall(mLocationEventSource);
        }
        else
        {
            mFiveStarCellularCallHandler.shutdown();
        }

        mFiveStarSipCallHandler.shutdown();
        mEmergencyCallHandler.shutdown();
        mFiveStarAudioHelper.shutdown();
        // Under the ExecutorService contract, tasks already submitted, such as the end request
        // above, still run, but no new task is accepted.
        mExecutorService.shutdown();
    }

    /**
     * Used by callFiveStar's permission and airplane mode checks; it only reports the failure and
     * shows the screen, leaving the caller to decide whether to also end the call.
     */
    private void handleInterruptedFiveStarCall(LocationEventSource locationEventSource)
    {
        // A Five Star call request cannot go ahead (missing permissions or airplane mode):
        // report it as a cellular call failure and show the call screen.
        mFiveStarCallHelper.sendCellularCallFailure();
        mFiveStarAudioHelper.playCallFailed();

        if (locationEventSource.isFallDetection())
        {
            mFallDetectionAnalytics.fallDetectionCallFailed();
        }

        mFiveStarCallHelper.startFiveStarCallActivity();
        mCallFlowHandler.onCallFailed();
    }

    /*********************************************************************************
     *  IFiveStarComponent                                                           *
     *********************************************************************************/
    @Override
    public void callFiveStar(LocationEventSource locationEventSource, CallSource callSource)
    {
        trace();

        if (!mPermissionCheckHelper.arePermissionsGranted(Arrays.asList(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO)))
        {
            // A call is not possible without the permissions: report a failure and end the call.
            handleInterruptedFiveStarCall(locationEventSource);
            // Unlike the airplane mode case below, this path also queues an end, which cancels any
            // countdown and schedules the call screen to close after the finish delay.
            endFiveStarCall(true);
            return;
        }
        else if (mNetworkHelper.isAirplaneModeOn())
        {
            // A call is not possible with airplane mode on: report a failure.
            handleInterruptedFiveStarCall(locationEventSource);
            return;
        }

        // The rest runs on the executor, so the caller returns at once and the in-progress check
        // and state changes happen on that thread.
        mExecutorService.submit(() ->
        {
            // A request during a countdown, another call or the finishing window goes to
            // queueCall, which stores nothing while a countdown runs.
            if (isCallInProgress())
            {
                debug("Call in progress, queuing call.");
                mCallFlowHandler.onCallInProgress();
                queueCall(locationEventSource, callSource);
            }
            else
            {
                sendCallAnalytic(callSource);

                CallCounterpart callCounterpart;
                CallTrigger callTrigger;
                boolean complexAudio;

                // Trigger example: a fall-detection source gives FallInitiated whatever the call
                // source; a non-fall request from Phone gives SoftwareInitiated; any other source,
                // such as Wearable, gives HardwareInitiated.
                if (locationEventSource.isFallDetection())
                {
                    callTrigger = CallTrigger.FallInitiated;
                }
                else if (callSource == CallSource.Phone)
                {
                    callTrigger = CallTrigger.SoftwareInitiated;
                }
                else
                {
                    callTrigger = CallTrigger.HardwareInitiated;
                }

                // complexAudio becomes the countdown audio flag: true for a fall with a valid
                // subscription and for any invalid subscription, false only for a plain request
                // with a valid subscription, whose announcement has already played.
                if (isSubscriptionValid())
                {
                    callCounterpart = CallCounterpart.PrireRiaErcc;
                    complexAudio = true;

                    if (locationEventSource.isFallDetection())
                    {
                        debug("Showing fall detection notification.");
                        mFiveStarAudioHelper.playFallDetectedCallingFiveStar();
                        mNotificationComponent.fallDetected();
                    }
                    else
                    {
                        complexAudio = false;
                        debug("Showing Calling 5Star notification.");
                        mFiveStarAudioHelper.playCallingFiveStar();
                        mNotificationComponent.callingFiveStar();
                    }

                    // The pre-call location is sent only on the valid-subscription path, before
                    // the countdown starts.
                    sendPreCallLocation(callSource);
                }
                else
                {
                    mCallFlowHandler.onInvalidFiveStarSubscription();
                    callCounterpart = CallCounterpart.EmergencyCall911;
                    complexAudio = true;

                    debug("Showing 911 notification.");
                    mFiveStarAudioHelper.playInvalidSubscriptionCalling911();
                    mNotificationComponent.calling911();

                    // Without the core available, the invalid-subscription path falls through to
                    // the same countdown as a valid one; startFiveStarCall later still routes it
                    // to placeEmergencyCall because the subscription is still invalid.
                    if (CoreValidator.isCoreAvailable())
                    {
                        // Place the call straight away, without a countdown.
                        mLocationEventSource = locationEventSource;
                        startFiveStarCall(locationEventSource, callSource);
                        mCallFlowHandler.onStartOutBound(callCounterpart, CallTransport.Unknown, callTrigger);
                        return;
                    }
                }

                // Stored before the countdown so cancelCall can tell whether a cancelled countdown
                // belonged to a fall detection.
                mLocationEventSource = locationEventSource;
                startCallCountdown(locationEventSource, callSource, complexAudio);

                mCallFlowHandler.onStartOutBound(callCounterpart, CallTransport.Unknown, callTrigger);
            }
        });
    }

    /**
     * The callback is stored before the request is processed and replaces any earlier one, even if
     * the request is then queued or fails its checks.
     */
    @Override
    public void callFiveStar(LocationEventSource locationEventSource, CallSource callSource, Runnable onCallComplete)
    {
        synchronized (this)
        {
            mOnCallComplete = onCallComplete;
        }

        callFiveStar(locationEventSource, callSource);
    }

    @Override
    public void onExternalCall()
    {
        trace();

        if (!isCallInProgress())
        {
            // No call in progress here, so confirm the external call.
            mFiveStarCallHelper.sendCallConfirmation();
        }

        // Always display the call screen.
        mFiveStarCallHelper.startFiveStarCallActivity();
    }

    @Override
    public void onExternalCall(Runnable onCallComplete)
    {
        // Same lock as onEndFiveStarCall, which is the only place the callback is run.
        synchronized (this)
        {
            mOnCallComplete = onCallComplete;
        }

        onExternalCall();
    }

    @Override
    public void endFiveStarCall(boolean userInitiated)
    {
        trace();

        // Teardown runs later on the executor, so the call may still look active when this method
        // returns.
        mExecutorService.submit(() ->
        {
            // Only the first end request of a call does the teardown; later ones are ignored until
            // the complete-call task resets the flag.
            if (!mFinishingCall)
            {
                mFinishingCall = true;

                cancelCall();

                if (mFiveStarSipCallHandler.isCallInProgress())
                {
                    // The mFinishingCall flag prevents double entry here when
                    // onCallCompleted invokes this method.
                    mFiveStarSipCallHandler.endCall();
                }

                mCallFlowHandler.onCallCompleted();

                // A user cancellation shows the cancelled notification; any other end shows
                // completed unless shutdown is in progress.
                if (userInitiated)
                {
                    mNotificationComponent.fiveStarCallCancelled();
                }
                else if (!mShuttingDown)
                {
                    mNotificationComponent.fiveStarCallCompleted();
                }

                // Receivers registered by queueCall or the airplane mode wait are released here,
                // and the pending emergency fallback is cancelled; a queued request is kept and
                // placed by the complete-call task.
                mTelephonyBroadcastReceiver.unregister();
                mAirplaneModeReceiver.unregister();
                cancelAirplaneModeTimeout();
                scheduleCompleteCall();
            }
        });
    }

    @Override
    public boolean isCallInProgress()
    {
        trace();

        // Counts a countdown, this component's SIP call, any telephony call, a SIP call not owned
        // by this component, and the finishing window; any one of them makes a new request queue.
        return mCallCountdown.inProgress()
            || mFiveStarSipCallHandler.isCallInProgress()
            || isTelephonyCallInProgress()
            || isNonFiveStarSipCallInProgress()
            || mFinishingCall;
    }

    @Override
    public void showFiveStarCall()
    {
        trace();

        // Shows the screen only for a countdown or this component's SIP call; other calls leave it
        // untouched.
        if (mFiveStarSipCallHandler.isCallInProgress() || mCallCountdown.inProgress())
        {
            debug("Showing 5Star call screen.");
            mFiveStarCallHelper.startFiveStarCallActivity();
        }
    }

    /*********************************************************************************
     *  IFiveStarCallReceiver                                                        *
     *********************************************************************************/
    @Override
    public void onCallFiveStar()
    {
        trace();

        // A software button press always uses the handset source and the Phone call source, so it
        // never counts as fall detection and sends the handset pre-call location.
        callFiveStar(LocationEventSource.HandsetMobileOriginated, CallSource.Phone);
        mCallFlowHandler.onSoftwareButtonPress();
    }

    @Override
    public void onEndFiveStarCall()
    {
        trace();

        mCallFlowHandler.onSoftwareButtonPress();
        endFiveStarCall(true);

        // endFiveStarCall has only queued the teardown, so the callback may run before the call
        // has ended. It is taken and cleared under the lock so it runs at most once, even if the
        // end arrives twice.
        synchronized (this)
        {
            if (mOnCallComplete != null)
            {
                Runnable onCallComplete = mOnCallComplete;
                mOnCallComplete = null;
                onCallComplete.run();
            }
        }
    }

    /*********************************************************************************
     *  ILocationSenderResponseReceiver                                              *
     *********************************************************************************/
    @Override
    public void onSendLocationSuccess(LocationEventSource locationEventSource)
    {
        trace();

        // Only a fall-cancellation location is tracked, as success here or failure below; other
        // sources are ignored.
        if (LocationEventSource.FallDetectionCancelled.equals(locationEventSource))
        {
            Analytics.trackEvent(Category.FiveStar, Action.FallCancelled);
        }
    }

    @Override
    public void onSendLocationFailure(LocationEventSource locationEventSource)
    {
        trace();

        if (LocationEventSource.FallDetectionCancelled.equals(locationEventSource))
        {
            Analytics.trackEvent(Category.FiveStar, Action.FallCancellationFailed);
        }
    }

    /*********************************************************************************
     *  Private                                                                      *
     *********************************************************************************/
    private void startCallCountdown(LocationEventSource locationEventSource, CallSource callSource, boolean playCountdownAudio)
    {
        trace();

        debug("Starting call countdown.");

        // playCountdownAudio is callFiveStar's complexAudio flag. When the countdown finishes it
        // runs startFiveStarCall, which re-checks every condition on the executor.
        mCallFlowHandler.onCallCountdown();
        mFiveStarCallHelper.sendCallCountdown();
        mFiveStarCallHelper.startFiveStarCallActivity();

        mCallCountdown.start(playCountdownAudio, () ->
        {
            trace();
            startFiveStarCall(locationEventSource, callSource);
        });
    }

    private void startFiveStarCall(LocationEventSource locationEventSource, CallSource callSource)
    {
        trace();

        // State is checked again because time has passed since the request: a countdown has run,
        // or this is a retry after airplane mode turned off.
        mExecutorService.submit(() ->
        {
            if (isCallInProgress())
            {
                debug("Call in progress, queuing call.");
                queueCall(locationEventSource, callSource);
            }
            else if (isSubscriptionValid())
            {
                // Airplane mode may have been turned on during the countdown, so it is checked
                // again here.
                if (isAirplaneModeEnabled())
                {
                    handleAirplaneMode(locationEventSource, callSource);
                }
                else
                {
                    // Location updates are escalated, and a fall gets its originating location,
                    // before either transport is tried.
                    mLocationComponent.startEscalatedLocationUpdates();

                    mCallFlowHandler.onEscalateLocations();

                    if (locationEventSource.isFallDetection())
                    {
                        mCallFlowHandler.onSendFallDetectionOriginated();
                        mLocationComponent.sendOneTimeLocation(LocationEventSource.FallDetectionOriginated);
                    }

                    LivelyApplicationSettings livelyApplicationSettings = mConfigurationStorage.getLivelyApplicationSettings();
                    boolean sipIsPrimary = livelyApplicationSettings.getSipIsPrimary();

                    // Example: data connected with sipIsPrimary true goes over SIP; data connected
                    // with sipIsPrimary false, or no data with sipIsPrimary true, goes over
                    // cellular.
                    if (!isDataAvailable() || !sipIsPrimary)
                    {
                        debug("Placing 5Star call using Cellular.");
                        placeFiveStarCellularCall(locationEventSource);
                    }
                    else
                    {
                        debug("Placing 5Star call using SIP.");
                        placeFiveStarSipCall(locationEventSource);
                    }
                }
            }
            else
            {
                // Reached when the subscription is invalid, whether through the countdown or
                // directly from callFiveStar.
                debug("Placing emergency call.");
                placeEmergencyCall(locationEventSource);
            }
        });
    }

    private void sendCallAnalytic(CallSource callSource)
    {
        trace();

        // Only Phone and Wearable are tracked; any other call source produces no event.
        switch (callSource)
        {
            case Phone:
                Analytics.trackEvent(Category.FiveStar, Action.CalledFiveStarFromApp);
                break;
            case Wearable:
                Analytics.trackEvent(Category.FiveStar, Action.CalledFiveStarFromWearable);
                break;
            default:
                break;
        }
    }

    private void sendPreCallLocation(CallSource callSource)
    {
        trace();

        mCallFlowHandler.onSendOneTimeLocation();

        LocationEventSource locationEventSource = LocationEventSource.HandsetMobileOriginated;

        // A wearable request is reported as Bluetooth-originated; every other call source uses the
        // handset source.
        if (fromWearable(callSource))
        {
            locationEventSource = LocationEventSource.BluetoothMobileOriginated;
        }

        mLocationComponent.sendOneTimeLocation(locationEventSource);
    }

    private void queueCall(LocationEventSource locationEventSource, CallSource callSource)
    {
        trace();

        // While a countdown runs the request is not stored, so it is never placed later.
        if (mCallCountdown.inProgress())
        {
            debug("Not queuing call, call countdown is in progress.");
            return;
        }

        info("Queuing call: " + locationEventSource + " (" + callSource + ")");
        mCallFlowHandler.onQueueCall();
        // Overwrites any earlier queued request, so at most one waits.
        mFiveStarCallRequest = new FiveStarCallRequest(locationEventSource, callSource);

        if (locationEventSource.isFallDetection())
        {
            mFallDetectionAnalytics.fallDetectedWhileOnCall();
        }

        // The listeners below place the request as soon as the blocking call ends. If neither
        // applies, as with this component's own call or the finishing window, the request waits
        // for the complete-call task.
        if (isTelephonyCallInProgress())
        {
            debug("Telephony call in progress, waiting for call to be completed.");

            mTelephonyBroadcastReceiver.register(new ITelephonyBroadcastReceiver.ICallback()
            {
                @Override
                public void onCallEnded(String number)
                {
                    info("Call ended with " + number + ", placing queued call.");
                    // The receiver unregisters itself before placing, so it fires once per queued
                    // request.
                    mTelephonyBroadcastReceiver.unregister();
                    placeQueuedCall();
                }
            });
        }

        if (isNonFiveStarSipCallInProgress())
        {
            debug("SIP call in progress, waiting for call to be completed.");

            mSipComponent.registerObserver(new ISipCallObserver()
            {
                @Override
                public void onCallStateChanged(CallState callState)
                {
                    trace();
                    debug("onCallStateChanged " + callState.toString());

                    // Only a return to CallState.None counts as the end of the other SIP call;
                    // other states are logged and ignored.
                    if (CallState.None.equals(callState))
                    {
                        info("SIP call ended, placing queued call.");
                        mSipComponent.unregisterObserver(this);
                        placeQueuedCall();
                    }
                }
            });
        }
    }

    private void handleAirplaneMode(LocationEventSource locationEventSource, CallSource callSource)
    {
        trace();

        mCallFlowHandler.onAirplaneModeTurnedOn();

        // A wearable request goes straight to the emergency fallback without waiting; a handset
        // request waits for airplane mode to be turned off.
        if (fromWearable(callSource))
        {
            info("Airplane mode enabled during Wearable 5Star call, calling 911!");
            placeEmergencyFallbackCall(locationEventSource);
        }
        else
        {
            info("Airplane mode enabled, waiting for it to be disabled.");
            placeFiveStarCallWhenAirplaneModeOff(locationEventSource, callSource);
        }
    }

    private void placeFiveStarCallWhenAirplaneModeOff(LocationEventSource locationEventSource, CallSource callSource)
    {
        trace();

        // Unregistering first keeps a single listener when this is reached again, for example when
        // a retry finds airplane mode still on.
        mAirplaneModeReceiver.unregister();

        mAirplaneModeReceiver.register(airplaneModeOn ->
        {
            trace();

            // Only a report of airplane mode off acts; reports with it still on are ignored.
            if (!airplaneModeOn)
            {
                debug("Airplane mode disabled!");

                mCallFlowHandler.onAirplaneModeTurnedOff();

                mAirplaneModeReceiver.unregister();
                // Cancelling the timeout stops the emergency fallback from also firing; the retry
                // goes through startFiveStarCall, so every condition is checked again.
                cancelAirplaneModeTimeout();

                mExecutorService.schedule(() ->
                {
                    startFiveStarCall(locationEventSource, callSource);
                }, AIRPLANE_MODE_DISABLED_DELAY, TimeUnit.MILLISECONDS);
            }
        });

        LivelyApplicationSettings livelyApplicationSettings = mConfigurationStorage.getLivelyApplicationSettings();

        // If airplane mode is still on when the configured timeout passes, read as milliseconds,
        // the listener is removed and an emergency call is placed instead. Example: a setting of
        // 30000 waits 30 seconds.
        mAirplaneModeTimeoutFuture = mExecutorService.schedule(() ->
        {
            trace();

            mAirplaneModeReceiver.unregister();
            mAirplaneModeTimeoutFuture = null;
            placeEmergencyFallbackCall(locationEventSource);
        }, livelyApplicationSettings.getCall911InAirplaneModeTimeout(), TimeUnit.MILLISECONDS);
    }

    private void placeFiveStarSipCall(LocationEventSource locationEventSource)
    {
        trace();
        Analytics.trackEvent(Category.FiveStar, Action.FiveStarSipCallStarted);

        mCallFlowHandler.onPlaceSipCall();

        // The account status is read when the call is placed, not when the request arrived.
        mFiveStarSipCallHandler.call(locationEventSource, new ICallObserver()
        {
            @Override
            public void onCallFailed(String message, int code)
            {
                trace();
                info("Five Star SIP call failed, attempting fallback!");
                Analytics.trackEvent(Category.FiveStar, Action.FiveStarSipCallFailed);

                mCallFlowHandler.onCallStateChange(CallEventState.ERROR, CallTransport.Voip);
                mFiveStarCallHelper.sendSipCallFailure();
                mCallFlowHandler.onSipCallFailed(message, code);

                placeFiveStarCellularCall(locationEventSource);
            }

            @Override
            public void onCallCompleted()
            {
                trace();
                info("Five Star SIP call completed.");
                Analytics.trackEvent(Category.FiveStar, Action.FiveStarSipCallEnded);

                mFiveStarAudioHelper.playCallEnded();
                mFiveStarCallHelper.sendSipCallEnded();
                mCallFlowHandler.onSipCallEnded();

                // The SIP handler finishes the call itself here; the finishing flag makes the
                // endCall step in endFiveStarCall skip or not repeat its work.
                endFiveStarCall(false);
            }
        }, mPreferenceStorage.getAccountStatus());
    }

    private void placeFiveStarCellularCall(LocationEventSource locationEventSource)
    {
        trace();
        Analytics.trackEvent(Category.FiveStar, Action.FiveStarCellularCallStarted);

        mCallFlowHandler.onPlaceFiveStarCellularCall();

        mFiveStarCellularCallHandler.call(locationEventSource, new ICallObserver()
        {
            @Override
            public void onCallFailed(String message, int code)
            {
                trace();
                info("Unable to place Five Star cellular call!");
                Analytics.trackEvent(Category.FiveStar, Action.FiveStarCellularCallFailed);

                mCallFlowHandler.onCallStateChange(CallEventState.ERROR, CallTransport.Cell);
                mFiveStarCallHelper.sendCellularCallFailure();
                mFiveStarAudioHelper.playCallFailed();

                if (locationEventSource.isFallDetection())
                {
                    mFallDetectionAnalytics.fallDetectionCallFailed();
                }

                mCallFlowHandler.onFiveStarCellularCallFailed(message, code);
                endFiveStarCall(false);
            }

            @Override
            public void onCallCompleted()
            {
                trace();
                info("Five Star cellular call completed.");
                Analytics.trackEvent(Category.FiveStar, Action.FiveStarCellularCallEnded);

                mFiveStarCallHelper.sendCellularCallEnded();
                mCallFlowHandler.onFiveStarCellularCallEnded();
                endFiveStarCall(false);
            }
        }, mPreferenceStorage.getAccountStatus());
    }

    private void placeEmergencyCall(LocationEventSource locationEventSource)
    {
        trace();
        Analytics.trackEvent(Category.FiveStar, Action.EmergencyCallStarted);

        mCallFlowHandler.onPlaceEmergencyCall();

        mEmergencyCallHandler.call(locationEventSource, new ICallObserver()
        {
            @Override
            public void onCallFailed(String message, int code)
            {
                trace();
                info("Unable to place emergency call!");
                Analytics.trackEvent(Category.FiveStar, Action.EmergencyCallFailed);

                mFiveStarCallHelper.sendEmergencyCallFailure();
                mFiveStarAudioHelper.playEmergencyCallFailed();

                if (locationEventSource.isFallDetection())
                {
                    mFallDetectionAnalytics.fallDetectionCallFailed();
                }

                mCallFlowHandler.onEmergencyCallFailed(message, code);
                endFiveStarCall(false);
            }

            @Override
            public void onCallCompleted()
            {
                trace();
                info("Emergency call completed.");
                Analytics.trackEvent(Category.FiveStar, Action.EmergencyCallEnded);

                mCallFlowHandler.onEmergencyCallEnded();
                endFiveStarCall(false);
            }
        }, mPreferenceStorage.getAccountStatus());
    }

    private void placeEmergencyFallbackCall(LocationEventSource locationEventSource)
    {
        trace();

        // The emergency call is passed as a callback, so it is placed only when the audio helper
        // runs that callback.
        mFiveStarAudioHelper.playEmergencyFallback(() -> placeEmergencyCall(locationEventSource));
    }

    private void scheduleCompleteCall()
    {
        trace();

        // A pending complete-call task is cancelled so only the newest end schedules cleanup;
        // cancel(false) lets a task that is already running finish.
        if (mCompleteCallFuture != null)
        {
            mCompleteCallFuture.cancel(false);
            mCompleteCallFuture = null;
        }

        // After 3000 ms the screen is cleared and closed and the finishing flag drops; only then
        // is a queued request placed, since callFiveStar would otherwise queue it again while
        // mFinishingCall keeps isCallInProgress true.
        mCompleteCallFuture = mExecutorService.schedule(() ->
        {
            trace();

            mFiveStarCallHelper.clearFiveStarCallState();
            mFiveStarCallHelper.closeFiveStarCallActivity();
            mFinishingCall = false;

            placeQueuedCall();
        }, FINISH_CALL_DELAY, TimeUnit.MILLISECONDS);
    }

    private void placeQueuedCall()
    {
        trace();

        // The slot is cleared before the call, so when a listener and the complete-call task both
        // trigger, the second finds nothing. The request goes back through callFiveStar, including
        // the permission and airplane mode checks.
        if (mFiveStarCallRequest != null)
        {
            FiveStarCallRequest fiveStarCallRequest = mFiveStarCallRequest;
            mFiveStarCallRequest = null;

            callFiveStar(fiveStarCallRequest.getLocationEventSource(), fiveStarCallRequest.getCallSource());
        }
    }

    private void cancelCall()
    {
        trace();

        // Acts only for a running countdown or a call still being confirmed; a SIP call in
        // progress is ended separately by endFiveStarCall.
        if (mCallCountdown.inProgress() || mFiveStarCallHelper.isConfirmingCall())
        {
            mCallCountdown.cancel();
            mFiveStarAudioHelper.playCallCancelled();
            mFiveStarCallHelper.sendCallCancelled();

            // Uses the stored source of the last started request, not the source of the end
            // request.
            if (isFallDetection())
            {
                mLocationComponent.sendOneTimeLocation(LocationEventSource.FallDetectionCancelled);
                mFallDetectionAnalytics.fallDetectionCallCancelled();
                mCallFlowHandler.onFallDetectionCancelled();
            }
            else
            {
                Analytics.trackEvent(Category.FiveStar, Action.CancelledFiveStarCall);
                mCallFlowHandler.onCallCancelled(mCallCountdown.getSecondsRemaining());
            }
        }
    }

    private void cancelAirplaneModeTimeout()
    {
        trace();

        // cancel(false) does not interrupt a fallback that has already started running.
        if (mAirplaneModeTimeoutFuture != null)
        {
            mAirplaneModeTimeoutFuture.cancel(false);
            mAirplaneModeTimeoutFuture = null;
        }
    }

    /*********************************************************************************
     *  IsYYYY methods                                                               *
     *********************************************************************************/
    private boolean isTelephonyCallInProgress()
    {
        trace();
        return mTelephonyHelper.isCallInProgress();
    }

    private boolean isNonFiveStarSipCallInProgress()
    {
        trace();
        // True only when the SIP component has a call that this component's SIP handler does not
        // own, so this component's own SIP call is not counted twice.
        return mSipComponent.isCallInProgress() && !mFiveStarSipCallHandler.isCallInProgress();
    }

    private boolean isAirplaneModeEnabled()
    {
        trace();
        return mNetworkHelper.isAirplaneModeOn();
    }

    private boolean isDataAvailable()
    {
        trace();
        return mNetworkHelper.isConnected();
    }

    private boolean fromWearable(CallSource callSource)
    {
        trace();
        return callSource.equals(CallSource.Wearable);
    }

    private boolean isFallDetection()
    {
        trace();

        // Null before any request has started, which counts as not fall detection.
        return mLocationEventSource != null && mLocationEventSource.isFallDetection();
    }

    private boolean isSubscriptionValid()
    {
        trace();

        // Read on every check, so a subscription change between request and placement changes the
        // route the call takes.
        return mPreferenceStorage.getAccountStatus().isFiveStarSubscriptionActive();
    }
}
