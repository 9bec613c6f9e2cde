/*
 * Turns app events (battery level, wearable connection, the five-star and 911 call flow, firmware
 * updates, setup authentication) into Android notifications that are posted or cancelled through
 * NotificationManager. Wearable connection changes go through a WindowFilter with a one-minute
 * window, so short flickers are not shown. A refresh skips that filter and reposts the last state
 * given, and the block-status receiver triggers a refresh when notifications are unblocked.
 * initialize registers the listeners and shutdown removes them. While setup is unfinished, an
 * inner observer follows the stored authentication status on a scheduled executor and shows setup
 * progress.
 */
package com.prireria.lively.remote.notifications;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import com.prireria.assertions.Assert;
import com.prireria.lively.R;
import com.prireria.lively.constants.Constants;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.event.BatteryLevel;
import com.prireria.lively.onboarding.OnboardingHelper;
import com.prireria.lively.permissions.PermissionCheckHelper;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.device.DeviceState;
import com.prireria.lively.remote.fivestar.FiveStarNotificationReceiver;
import com.prireria.lively.remote.setup.AuthenticationStatus;
import com.prireria.lively.utilities.AudioHelper;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.lively.utilities.MainScheduledExecutorService;
import com.prireria.lively.utilities.MainScheduledExecutorServiceLazy;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import kotlin.Lazy;

public class NotificationComponent implements INotificationComponent, INotificationBlockStatusReceiver.ICallback
{
    /**
     * A connection change must sit through one full minute with no newer update before the filter
     * posts it.
     */
    private static final long CONNECTION_DEBOUNCE_TIME = 1;
    private static final TimeUnit CONNECTION_DEBOUNCE_TIME_UNIT = TimeUnit.MINUTES;

    private final INotificationBlockStatusReceiver mBlockStatusReceiver;
    private final NotificationManager mNotificationManager;
    private final NotificationBuilder mNotificationBuilder;
    private final IPreferenceStorage mPreferenceStorage;
    private final IPermissionCheckHelper mPermissionCheckHelper;
    private final ILoggable log = new ILoggable(){};
    private final LifecycleService mService;
    private final WindowFilter<DeviceState> mConnectionFilter;
    private final AudioHelper mAudioHelper;
    private final OnboardingHelper mOnboardingHelper;

    /**
     * Holds the last non-Connecting state passed to updateLivelyWearableStatus, whether or not the
     * filter posted it; refreshLivelyWearableStatus reposts this value.
     */
    private DeviceState mDeviceState;
    private final Lazy<MainScheduledExecutorService> mMainScheduledExecutorServiceLazy;
    /**
     * Non-null only from an initialize call that found authentication incomplete until shutdown.
     */
    AuthenticationStatusObserver mAuthenticationStatusObserver;

    /**
     * Builds the default collaborators from the service, with the scheduled executor created
     * lazily from it.
     */
    public NotificationComponent(LifecycleService service)
    {
        this(service,
                new NotificationBlockStatusReceiver(service),
                DatabaseComponentFactory.getPreferenceStorage(),
                new OnboardingHelper(service),
                NotificationManager.create(service),
                NotificationBuilder.create(service),
                new PermissionCheckHelper(service),
                new MainScheduledExecutorServiceLazy( () -> service));
    }

    /**
     * Takes every collaborator except the audio helper and connection filter, which are always
     * created here from the service and the debounce constants.
     */
    public NotificationComponent(LifecycleService service, 
                                 INotificationBlockStatusReceiver blockStatusReceiver,
                                 IPreferenceStorage preferenceStorage, 
                                 OnboardingHelper onboardingHelper, 
                                 NotificationManager notificationManager, 
                                 NotificationBuilder notificationBuilder, 
                                 IPermissionCheckHelper permissionCheckHelper,
                                 Lazy<MainScheduledExecutorService> mainScheduledExecutorServiceLazy)
    {
        // Starting value, so a refresh before any real update posts NoDevice.
        mDeviceState = DeviceState.NoDevice;
        mService = service;
        mBlockStatusReceiver = blockStatusReceiver;
        mOnboardingHelper = onboardingHelper;
        mNotificationManager = notificationManager;
        mNotificationBuilder = notificationBuilder;
        mPreferenceStorage = preferenceStorage;
        mPermissionCheckHelper = permissionCheckHelper;
        mMainScheduledExecutorServiceLazy = mainScheduledExecutorServiceLazy;

        mConnectionFilter = new WindowFilter<>(CONNECTION_DEBOUNCE_TIME, CONNECTION_DEBOUNCE_TIME_UNIT);
        mAudioHelper = new AudioHelper(service);
    }

    /**
     * Call once before events arrive; it subscribes this object to block-status callbacks and may
     * post an immediate notification.
     */
    @Override
    public void initialize()
    {
        log.trace();

        mBlockStatusReceiver.registerObserver(this);

        if(isPermissionRequiredOutsideOfOnboarding())
            userActionNeeded();

        // Authentication counts as complete when the core is unavailable, so in that case no setup
        // notification is ever shown.
        if(!isAuthenticationComplete())
        {
            mAuthenticationStatusObserver = new AuthenticationStatusObserver();
            mAuthenticationStatusObserver.register(mService);
        }
    }

    /**
     * The observer's unregister queues removal and executor shutdown as one task. Only the
     * call-related notifications are cleared here; battery, firmware and connection notifications
     * stay posted.
     */
    @Override
    public void shutdown()
    {
        log.trace();
        
        if(mAuthenticationStatusObserver != null)
        {
            mAuthenticationStatusObserver.unregister();
            mAuthenticationStatusObserver = null;
        }

        // Clears every call-related notification without posting one.
        for (AppNotification notification : new AppNotification[] {AppNotification.Calling911,
                AppNotification.CallingFiveStar, AppNotification.FallDetected, AppNotification.FiveStarCallInProgress,
                AppNotification.FiveStarCallEnded, AppNotification.FiveStarCallCancelled})
        {
            mNotificationManager.cancelNotification(notification);
        }
        mBlockStatusReceiver.unregister();
        mAudioHelper.shutdown();
        mConnectionFilter.shutdown();
    }

    /**
     * Low and Severe share the BatteryLow notification. Each level cancels the other level's
     * notification first, so at most one battery notification shows. Good clears both, null is
     * only logged, and any level not listed changes nothing.
     */
    @Override
    public void processBatteryLevel(BatteryLevel batteryLevel)
    {
        if (batteryLevel == null)
        {
            log.wtf("Battery level is null");
        }
        else if (BatteryLevel.Low.equals(batteryLevel) || BatteryLevel.Severe.equals(batteryLevel))
        {
            mNotificationManager.cancelNotification(AppNotification.BatteryCritical);
            mNotificationManager.showNotification(AppNotification.BatteryLow, Notifications.Intents.createMainPendingIntent(mService));
            mAudioHelper.playAudioFile(R.raw.battery_low);
        }
        else if (BatteryLevel.Critical.equals(batteryLevel))
        {
            mNotificationManager.cancelNotification(AppNotification.BatteryLow);
            mNotificationManager.showNotification(AppNotification.BatteryCritical, Notifications.Intents.createMainPendingIntent(mService));
            mAudioHelper.playAudioFile(R.raw.battery_critical);
        }
        else if (BatteryLevel.Good.equals(batteryLevel))
        {
            mNotificationManager.cancelNotification(AppNotification.BatteryLow);
            mNotificationManager.cancelNotification(AppNotification.BatteryCritical);
        }
    }

    @Override
    public void updateEmergencyProfile()
    {
        PendingIntent pendingObserver = Notifications.Intents.createEmergencyProfilePendingIntent(mService);
        mNotificationManager.showNotification(AppNotification.PepUpdateRequested, pendingObserver);
    }

    /**
     * Connecting is dropped before anything else and is not even stored. For example, after the
     * first post, Disconnected at 0 s and then Connected at 20 s post nothing at once; a minute
     * after the last update, the filter compares Connected with its last emitted state and posts
     * only if they differ.
     */
    @Override
    synchronized public void updateLivelyWearableStatus(DeviceState deviceState)
    {
        Assert.notNull(deviceState);
        log.debug("DeviceState: " + deviceState.name());

        if (deviceState.equals(DeviceState.Connecting))
            return;

        // The notification is built from the state the filter emits, not from this call's
        // argument, plus the stored wearable status read when it is posted.
        Consumer<DeviceState> notificationChannelUpdate = state ->
            mNotificationManager.showNotification(AppNotification.LivelyWearableConnection.getId(), Notifications.buildLivelyWearableConnectionNotification(mService, state, mPreferenceStorage.getLivelyWearableStatus()));

        // init consults the stored status only the first time; later calls keep the filter's own
        // last emitted state.
        mConnectionFilter.init(this::getPreviouslyKnownDeviceState)
                         .sample(deviceState)
                         .process(notificationChannelUpdate);

        mDeviceState = deviceState;
    }

    /**
     * Maps the stored connected flag to Connected or Disconnected, never NoDevice. A first sample
     * equal to this seed is therefore never posted.
     */
    private DeviceState getPreviouslyKnownDeviceState()
    {
        return (DatabaseComponentFactory.getPreferenceStorage().getLivelyWearableStatus().isConnected()) ?
                DeviceState.Connected : DeviceState.Disconnected;
    }

    @Override
    synchronized public void refreshLivelyWearableStatus()
    {
        // Posted at once, past the filter, which emits no state equal to the last it emitted: the
        // notification the user blocked and unblocked comes back with the current state.
        mNotificationManager.showNotification(AppNotification.LivelyWearableConnection.getId(), Notifications.buildLivelyWearableConnectionNotification(mService, mDeviceState, mPreferenceStorage.getLivelyWearableStatus()));
    }

    /**
     * Clears the end notice from an earlier call and removes its own notification before showing
     * it again, so the post starts from nothing.
     */
    @Override
    public void callingFiveStar()
    {
        mNotificationManager.cancelNotification(AppNotification.FiveStarCallEnded);
        mNotificationManager.cancelNotification(AppNotification.CallingFiveStar);
        mNotificationManager.showNotification(AppNotification.CallingFiveStar, Notifications.Intents.createFiveStarPendingIntent(mService));
    }

    /**
     * Like callingFiveStar, it clears a previous call's end notice; this notification gets no tap
     * intent.
     */
    @Override
    public void calling911()
    {
        mNotificationManager.cancelNotification(AppNotification.FiveStarCallEnded);
        mNotificationManager.showNotification(AppNotification.Calling911);
    }

    @Override
    public void fiveStarNotifiedOf911Call()
    {
        mNotificationManager.showNotification(AppNotification.FiveStarNotifiedOf911Call);
    }

    /**
     * The tap intent is built with the "CallCancel" argument to the five-star intent builder.
     */
    @Override
    public void fallDetected()
    {
        mNotificationManager.cancelNotification(AppNotification.FiveStarCallEnded);
        mNotificationManager.showNotification(AppNotification.FallDetected, Notifications.Intents.createFiveStarPendingIntent(mService, "CallCancel"));
    }

    /**
     * The hang-up action broadcasts the END_CALL action to FiveStarNotificationReceiver.
     * FLAG_CANCEL_CURRENT replaces any earlier broadcast intent with request code 0 that matches
     * this intent. FLAG_IMMUTABLE sets the mutability flag that newer Android releases require on
     * pending intents.
     */
    @Override
    public void fiveStarCallInProgress()
    {
        Intent intent = new Intent(mService, FiveStarNotificationReceiver.class);
        intent.setAction("com.prireria.lively.fivestar.action.END_CALL");
        List<NotificationCompat.Action> actionList = new ArrayList<>();
        actionList.add(new NotificationCompat.Action(R.drawable.ic_call_end,
                mService.getString(R.string.service_notification_action_hangup_call),
                PendingIntent.getBroadcast(mService, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE)));

        // The in-progress notice replaces the calling notice.
        mNotificationManager.cancelNotification(AppNotification.FiveStarCallEnded);
        mNotificationManager.cancelNotification(AppNotification.CallingFiveStar);
        mNotificationManager.showNotification(AppNotification.FiveStarCallInProgress, Notifications.Intents.createFiveStarPendingIntent(mService), actionList);
    }

    /**
     * Cancels all six call notifications, its own included, before showing the end notice, so the
     * ended and cancelled notices never show together.
     */
    @Override
    public void fiveStarCallCompleted()
    {
        mNotificationManager.cancelNotification(AppNotification.Calling911);
        mNotificationManager.cancelNotification(AppNotification.CallingFiveStar);
        mNotificationManager.cancelNotification(AppNotification.FallDetected);
        mNotificationManager.cancelNotification(AppNotification.FiveStarCallInProgress);
        mNotificationManager.cancelNotification(AppNotification.FiveStarCallEnded);
        mNotificationManager.cancelNotification(AppNotification.FiveStarCallCancelled);
        mNotificationManager.showNotification(AppNotification.FiveStarCallEnded);
    }

    /**
     * Mirrors fiveStarCallCompleted but ends on the cancelled notice.
     */
    @Override
    public void fiveStarCallCancelled()
    {
        mNotificationManager.cancelNotification(AppNotification.Calling911);
        mNotificationManager.cancelNotification(AppNotification.CallingFiveStar);
        mNotificationManager.cancelNotification(AppNotification.FallDetected);
        mNotificationManager.cancelNotification(AppNotification.FiveStarCallInProgress);
        mNotificationManager.cancelNotification(AppNotification.FiveStarCallEnded);
        mNotificationManager.cancelNotification(AppNotification.FiveStarCallCancelled);
        mNotificationManager.showNotification(AppNotification.FiveStarCallCancelled);
    }

    @Override
    public void firmwareUpdateAvailable()
    {
        mNotificationManager.showNotification(AppNotification.FirmwareUpdateAvailable, Notifications.Intents.createMainPendingIntent(mService));
    }

    /**
     * Each firmware step cancels the notices of the steps before it: available, then started, then
     * complete.
     */
    @Override
    public void firmwareUpdateStarted()
    {
        mNotificationManager.cancelNotification(AppNotification.FirmwareUpdateAvailable);
        mNotificationManager.showNotification(AppNotification.FirmwareUpdateStarted);
    }

    @Override
    public void firmwareUpdateComplete()
    {
        mNotificationManager.cancelNotification(AppNotification.FirmwareUpdateAvailable);
        mNotificationManager.cancelNotification(AppNotification.FirmwareUpdateStarted);
        mNotificationManager.showNotification(AppNotification.FirmwareUpdateComplete);
    }

    @Override
    public void userActionNeeded()
    {
        mNotificationManager.showNotification(AppNotification.UserActionNeeded, Notifications.Intents.createMainPendingIntent(mService));
    }


    @Override
    public void onNotificationsBlockedStatusChanged(boolean notificationsBlocked)
    {
        // Refresh status in case LWC toggle could be relevant
        if(!notificationsBlocked)
            refreshLivelyWearableStatus();
    }

    @Override
    public void onNotificationChannelBlockedStatusChanged(String channelID, boolean notificationsBlocked)
    {
        if ( notificationsBlocked)
            return;

        // If this is the LWC channel, refresh in case LWC toggle could be relevant
        if (AppNotificationChannel.LivelyWearableConnection.getId().equals(channelID))
            refreshLivelyWearableStatus();
    }



    /**
     * True only when all three hold: the core is unavailable, a required permission is missing,
     * and onboarding has already finished.
     */
    private boolean isPermissionRequiredOutsideOfOnboarding(){
        return !CoreValidator.isCoreAvailable() &&
               !mPermissionCheckHelper.arePermissionsGranted(Constants.getRequiredPermissions()) &&
               mOnboardingHelper.isOnboardingComplete();
    }

    /**
     * A stored value that is not the Success instance, including no value yet, counts as
     * incomplete.
     */
    private boolean isAuthenticationComplete()
    {
        return (!CoreValidator.isCoreAvailable() ) || (mPreferenceStorage.getAuthenticationStatus().getValue() == AuthenticationStatus.Success.INSTANCE);
    }

    /**
     * Adds itself to and removes itself from the stored authentication status only through tasks
     * on the scheduled executor, never directly on the calling thread.
     */
    class AuthenticationStatusObserver implements Observer<AuthenticationStatus>
    {
        private static final long AUTO_DISMISS_TIME_DURATION = 5;
        private final TimeUnit AUTO_DISMISS_TIME_UNIT = TimeUnit.MINUTES;
        private final MainScheduledExecutorService scheduledExecutorService;

        /**
         * Resolving the lazy here means the executor is obtained only when an observer is built.
         */
        public AuthenticationStatusObserver()
        {
            scheduledExecutorService = mMainScheduledExecutorServiceLazy.getValue();
        }

        void register(LifecycleOwner lifecycleOwner)
        {
            scheduledExecutorService.execute(() -> mPreferenceStorage.getAuthenticationStatus().observe(lifecycleOwner, this));
        }

        /**
         * Removal and executor shutdown run in one task, so the removal runs before the executor
         * stops.
         */
        void unregister()
        {
            scheduledExecutorService.execute( () -> {
                mPreferenceStorage.getAuthenticationStatus().removeObserver(this);
                scheduledExecutorService.shutdown();
            });
        }

        /**
         * Every status change reposts the setup notification. Success schedules its dismissal five
         * minutes later on the same executor and detaches this observer, so later changes no
         * longer post.
         */
        @Override
        public void onChanged(AuthenticationStatus status)
        {
            mNotificationManager.showNotification(AppNotification.Setup.getId(), mNotificationBuilder.buildSetupStatusNotification(PhoneSetupStatusNotification.from(status)));

            if(status instanceof AuthenticationStatus.Success)
            {
                scheduledExecutorService.schedule( () ->
                {
                     mNotificationManager.cancelNotification(AppNotification.Setup);
                 }, AUTO_DISMISS_TIME_DURATION, AUTO_DISMISS_TIME_UNIT);
                mPreferenceStorage.getAuthenticationStatus().removeObserver(this);
            }
        }
    }
}
