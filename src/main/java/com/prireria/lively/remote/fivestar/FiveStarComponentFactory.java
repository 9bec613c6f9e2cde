/*
 * Builds the call-flow component graph in one static call. The call helper, audio helper,
 * telephony helper and network helper are each created once, and the same instances are shared by
 * the countdown, by the emergency, cellular and SIP call handlers, and by the returned component.
 * Each of those handlers gets its own single-thread scheduled executor and its own
 * TelephonyBroadcastReceiver. The countdown runs on a dedicated HandlerThread started here, and
 * the cellular handler runs on the main looper.
 */
package com.prireria.lively.remote.fivestar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.content.ContextCompat;

import com.prireria.assertions.Assert;
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger;
import com.prireria.lively.network.AirplaneModeReceiver;
import com.prireria.lively.network.WifiConnectivityChangedReceiver;
import com.prireria.lively.onboarding.OnboardingHelper;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.location.ILocationComponent;
import com.prireria.lively.remote.location.LocationSenderResponseReceiver;
import com.prireria.lively.remote.messaging.IRemoteServiceMessagingComponent;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.remote.sip.ISipComponent;
import com.prireria.lively.telephony.TelephonyBroadcastReceiver;
import com.prireria.lively.utilities.AudioHelper;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.lively.utilities.NetworkHelper;
import com.prireria.lively.utilities.TelephonyHelper;
import com.prireria.logging.Log;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates components used by Five Star.
 */
public final class FiveStarComponentFactory
{
    /**
     * Private, so the class is used only through create().
     */
    private FiveStarComponentFactory()
    {}

    public static IFiveStarComponent create(
            Context context,
            INotificationComponent notificationComponent,
            ILocationComponent locationComponent,
            IMessageSender messageSender,
            ICallFlowHandler callFlowHandler,
            IFallDetectionAnalytics fallDetectionAnalytics,
            IRemoteServiceMessagingComponent remoteServiceMessagingComponent,
            IDatabaseComponent databaseComponent,
            ISipComponent sipComponent,
            IPermissionCheckHelper permissionCheckHelper)
    {
        Log.trace(FiveStarComponentFactory.class);

        // databaseComponent and sipComponent are not asserted; a null databaseComponent throws
        // NullPointerException at the next line, and sipComponent is passed on as given.
        Assert.notNull(context, notificationComponent, locationComponent, messageSender, callFlowHandler,
            fallDetectionAnalytics, remoteServiceMessagingComponent, permissionCheckHelper);

        IConfigurationStorage configurationStorage = databaseComponent.getConfigurationStorage();
        IPreferenceStorage preferenceStorage = databaseComponent.getPreferenceStorage();

        OnboardingHelper onboardingHelper = new OnboardingHelper(context);
        // Onboarding screen views are logged by passing the analytics logger's static method as a
        // callback.
        FiveStarCallHelper fiveStarCallHelper = new FiveStarCallHelper(context, configurationStorage, preferenceStorage, onboardingHelper,
                FirebaseAnalyticsEventLogger::logOnboardingScreenView);

        AudioHelper audioHelper = new AudioHelper(context);
        FiveStarAudioHelper fiveStarAudioHelper = new FiveStarAudioHelper(audioHelper);
        TelephonyHelper telephonyHelper = new TelephonyHelper(context);
        NetworkHelper networkHelper = new NetworkHelper(context);

        HandlerThread callCountdownThread = new HandlerThread("CallCountdown");
        // Started before getLooper(), which returns null for a thread that has not started.
        callCountdownThread.start();

        Handler callCountdownHandler = new Handler(callCountdownThread.getLooper());
        // The countdown receives the thread along with its handler, and it also gets the audio and
        // call helpers shared with the call handlers.
        CallCountdown callCountdown = new CallCountdown(context, configurationStorage,
                fiveStarCallHelper, callCountdownHandler, callCountdownThread, fiveStarAudioHelper);

        // Every receiver and executor created inline here is a fresh instance, so no two handlers
        // share one.
        EmergencyCallHandler emergencyCallHandler = new EmergencyCallHandler(fallDetectionAnalytics, fiveStarAudioHelper, fiveStarCallHelper, locationComponent,
                notificationComponent, new TelephonyBroadcastReceiver(context), Executors.newSingleThreadScheduledExecutor());

        // A main-looper Handler makes the cellular handler build its service-state listener and
        // run its timeout body on the main thread.
        FiveStarCellularCallHandler cellularCallHandler = new FiveStarCellularCallHandler(new Handler(context.getMainLooper()),
                Executors.newSingleThreadScheduledExecutor(), callFlowHandler, fallDetectionAnalytics, fiveStarAudioHelper,
                fiveStarCallHelper, new TelephonyBroadcastReceiver(context), telephonyHelper);

        // requireNonNull throws if the ConnectivityManager system service cannot be obtained.
        FiveStarSipCallHandler sipCallHandler = new FiveStarSipCallHandler(Executors.newSingleThreadScheduledExecutor(),
                configurationStorage, new WifiConnectivityChangedReceiver(Objects.requireNonNull(
                        ContextCompat.getSystemService(context, ConnectivityManager.class))), callFlowHandler,
                fallDetectionAnalytics, fiveStarAudioHelper, fiveStarCallHelper, networkHelper, notificationComponent, sipComponent,
                new TelephonyBroadcastReceiver(context));

        // A fourth single-thread scheduled executor, handed only to the component.
        ScheduledExecutorService loggingExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The component also gets its own new receivers: airplane mode, call receiver, location
        // sender response, and a fourth TelephonyBroadcastReceiver.
        return new FiveStarComponent(
                new AirplaneModeReceiver(context),
                callCountdown,
                callFlowHandler,
                configurationStorage,
                emergencyCallHandler,
                fallDetectionAnalytics,
                fiveStarAudioHelper,
                fiveStarCallHelper,
                cellularCallHandler,
                new FiveStarCallReceiver(context),
                sipCallHandler,
                locationComponent,
                new LocationSenderResponseReceiver(context),
                messageSender,
                networkHelper,
                notificationComponent,
                preferenceStorage,
                remoteServiceMessagingComponent,
                sipComponent,
                new TelephonyBroadcastReceiver(context),
                telephonyHelper,
                loggingExecutorService,
                permissionCheckHelper);
    }
}
