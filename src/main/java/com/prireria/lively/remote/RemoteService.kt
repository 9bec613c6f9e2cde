/*
 * Runs the app's long-lived foreground service. On creation it picks a foreground notification
 * from core availability and the stored authentication status, then initializes the component
 * factory; on destroy it shuts the factory down. Intents built by the companion helpers carry an
 * action string. onStartCommand defers handling until the factory reports ready and a service
 * connection exists, then dispatches the action to power, urgent-response call or
 * milestone-logging components. Until authentication succeeds, a setup-status notification is
 * shown and a LiveData observer waits for Success, which switches to the wearable status
 * notification and ensures a sync account exists.
 */
package com.prireria.lively.remote

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import com.cydatia.core.client.ButtonStatus
import com.prireria.function.Consumer
import com.prireria.lively.R
import com.prireria.lively.application.RemoteServiceConnectionProvider
import com.prireria.lively.core.CoreValidator
import com.prireria.lively.fivestar.CallSource
import com.prireria.lively.fivestar.UrgentResponseDisabledActivity
import com.prireria.lively.fivestar.UrgentResponseFailedActivationActivity
import com.prireria.lively.location.LocationEventSource
import com.prireria.lively.remote.contacts.ContactsService
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.device.DeviceState
import com.prireria.lively.remote.notifications.AppNotification
import com.prireria.lively.remote.notifications.AppNotificationChannel
import com.prireria.lively.remote.notifications.Notifications
import com.prireria.lively.remote.notifications.PhoneSetupStatusNotification
import com.prireria.lively.remote.setup.AuthenticationStatus
import com.prireria.lively.remote.setup.AuthenticationStatusLifeCycleObserver
import com.prireria.lively.utilities.ToastHelper
import com.prireria.logging.ILoggable
import com.prireria.logging.Log
import com.prireria.smartutilities.firmwarechecker.hasLauncherUrgentResponseButton
import java.util.Optional
import java.util.TreeMap
import java.util.function.BiConsumer
import kotlin.jvm.JvmStatic
import timber.log.Timber

class RemoteService : LifecycleService(), ILoggable {

    /**
     * The factory is given a lambda returning this service rather than the instance itself;
     * onCreate, onStartCommand and onDestroy drive it through initialize, runWhenReady and
     * shutdown.
     */
    private val mComponentFactory: ComponentFactory = ComponentFactory { this }
    /**
     * Added to the process lifecycle only while authentication is pending, and removed again by
     * the status observer once it sees Success.
     */
    private val mAuthenticationStatusLifeCycleObserver = AuthenticationStatusLifeCycleObserver { this }

    /**
     * Binding clients receive the messaging component's binder, not LocalBinder. super.onBind is
     * still called so LifecycleService dispatches its lifecycle event, even though its return
     * value is discarded.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        trace()
        return mComponentFactory.remoteServiceMessagingComponent.binder
    }

    /**
     * Hands the enclosing service instance to in-process holders of this binder; onBind in this
     * class returns a different binder.
     */
    inner class LocalBinder : Binder() {
        val service: RemoteService
            get() = this@RemoteService
    }

    /**
     * A service started with startForegroundService must call startForeground promptly. So the
     * stale five-star call state is cleared and the foreground notification is posted before the
     * components are initialized.
     */
    override fun onCreate() {
        super.onCreate()
        this.trace()
        val preferenceStorage = DatabaseComponentFactory.getPreferenceStorage()
        // This is a one-time snapshot of the LiveData value and may be null if no status has been
        // stored yet.
        val authenticationStatus = preferenceStorage.authenticationStatus.value
        preferenceStorage.clearFiveStarCallState()
        startForegroundType(authenticationStatus, preferenceStorage)
        mComponentFactory.initialize()
    }

    /**
     * Without an available core, the wearable status notification is used directly. With a core, a
     * stored Success goes straight to the authenticated path. Any other status, including null,
     * shows the setup notification and watches the stored status until it becomes Success.
     */
    private fun startForegroundType(authenticationStatus:AuthenticationStatus?, preferenceStorage:IPreferenceStorage){
        if (CoreValidator.isCoreAvailable()) {
            debug("AuthenticationStatus: ${authenticationStatus}")
            if (authenticationStatus == AuthenticationStatus.Success) {
                onHandsetAuthenticationSuccess()
            } else {
                val authenticationStatusLiveData = preferenceStorage.authenticationStatus
                // This is a one-shot observer. On the first Success it switches notifications and
                // unregisters both itself and the process lifecycle observer, so this path runs
                // onHandsetAuthenticationSuccess at most once. Every other status is ignored.
                val observer = object : Observer<AuthenticationStatus> {
                    override fun onChanged(authenticationStatus: AuthenticationStatus) {
                        when (authenticationStatus) {
                            AuthenticationStatus.Success -> {
                                onHandsetAuthenticationSuccess()
                                authenticationStatusLiveData.removeObserver(this)
                                ProcessLifecycleOwner.get().lifecycle
                                    .removeObserver(mAuthenticationStatusLifeCycleObserver)
                            }
                            else -> {}
                        }
                    }

                }
                // The observer is tied to this service's lifecycle, so LiveData also drops it when
                // the service is destroyed, even if Success never arrives.
                authenticationStatusLiveData.observe(this, observer)
                startForegroundWithPhoneSetupStatusNotification()
                ProcessLifecycleOwner.get().lifecycle
                    .addObserver(mAuthenticationStatusLifeCycleObserver)
            }
        } else {
            startForegroundWithLivelyStatusNotification()
        }
    }
    /**
     * Components are shut down before super.onDestroy, that is, before the lifecycle reaches
     * DESTROYED and lifecycle-bound observers are removed.
     */
    override fun onDestroy() {
        this.trace()
        mComponentFactory.shutdown()
        super.onDestroy()
    }

    /**
     * Intents without an action, such as the one from startService, only keep the service running.
     * Actions are handled later, once the factory is ready, and are dropped if no remote service
     * connection exists at that point. START_STICKY has the system recreate a killed service with
     * a null intent, which this check ignores.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Run once all components have initialized
        if ((intent != null) && (null != intent.getAction())) mComponentFactory.runWhenReady{
            if (RemoteServiceConnectionProvider.hasRemoteServiceConnection()) {
                //Service has been bound
                selectIntentActionType(intent)
            }
        }
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    /**
     * Each component getter may return null, and a null component turns its branch into a no-op.
     * An action matching no constant falls through without any effect.
     */
    private fun selectIntentActionType(intent: Intent?) {
        val preferenceStorage = DatabaseComponentFactory.getPreferenceStorage()
        val emergencyProfileComponent = mComponentFactory.emergencyProfileComponent
        val powerComponent = mComponentFactory.powerComponent
        val fiveStarComponent = mComponentFactory.fiveStarComponent
        val externalUrgentResponseComponent = mComponentFactory.externalUrgentResponseComponent
        // The !! holds because onStartCommand only schedules this call for a non-null intent with
        // an action.
        when (intent!!.action) {
            ACTION_POWER_ON -> {
                emergencyProfileComponent?.refreshEmergencyProfileInfo()
                powerComponent?.onPowerOn()
            }
            // With the button enabled, the app is marked as responding to an external trigger. The
            // call then goes through onExternalCall when unauthenticated, or is placed from the
            // handset when authenticated, and either completion callback clears the flag. With the
            // button not enabled, the component reports its status instead.
            ACTION_URGENT_BUTTON_LONG -> {
                externalUrgentResponseComponent?.let {
                    if (it.buttonStatus == ButtonStatus.Enabled) {
                        preferenceStorage.setRespondingToExternalUrgentResponseTrigger(true)

                        fiveStarComponent?.let {
                            // Any status other than Success counts as unauthenticated here,
                            // including a null value.
                            if (AuthenticationStatus.Success != preferenceStorage.authenticationStatus.value) {
                                it.onExternalCall {
                                    preferenceStorage.setRespondingToExternalUrgentResponseTrigger(false)
                                }
                            } else {
                                it.callFiveStar(LocationEventSource.HandsetMobileOriginated, CallSource.Phone) {
                                    preferenceStorage.setRespondingToExternalUrgentResponseTrigger(false)
                                }
                            }
                        }
                    } else {
                        it.toastStatus()
                    }
                }
            }
            // A short press never starts a call: it brings an ongoing call to the front or shows a
            // hint toast. Nothing happens when the button is not enabled or the five-star
            // component is null.
            ACTION_URGENT_BUTTON_SHORT -> {
                externalUrgentResponseComponent?.let {
                    if (it.buttonStatus == ButtonStatus.Enabled) {
                        fiveStarComponent?.let {
                            if (it.isCallInProgress) {
                                debug("Soft button short press detected, showing call.")
                                it.showFiveStarCall()
                            } else {
                                debug("Soft button short press detected, showing toast.")
                                val toastHelper = ToastHelper(this, Handler(Looper.getMainLooper()))
                                toastHelper.showShortToast(R.string.urgent_response_short_soft_button_toast)
                            }
                        }
                    }
                }
            }
            // Confirm-call sets the responding flag in both branches. When the button is enabled,
            // onExternalCall's callback clears the flag. Otherwise the flag stays set, and the
            // user sees the failed-activation screen on devices with a launcher urgent button, or
            // the disabled screen elsewhere.
            ACTION_EXTERNAL_CONFIRM_CALL -> {
                val externalUrgentResponseButtonComponent = externalUrgentResponseComponent
                externalUrgentResponseButtonComponent?.let {
                    if (externalUrgentResponseButtonComponent.buttonStatus == ButtonStatus.Enabled) {
                        preferenceStorage.setRespondingToExternalUrgentResponseTrigger(true)

                        fiveStarComponent?.let {
                            it.onExternalCall {
                                preferenceStorage.setRespondingToExternalUrgentResponseTrigger(false)
                            }
                        }
                    } else {
                        preferenceStorage.setRespondingToExternalUrgentResponseTrigger(true)
                        if (hasLauncherUrgentResponseButton()) {
                            val notificationIntent = Intent(this, UrgentResponseFailedActivationActivity::class.java)
                            // NEW_TASK is required when starting an activity from a service
                            // context. NO_HISTORY keeps the screen off the back stack once the
                            // user leaves it.
                            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
                            startActivity(notificationIntent)
                        } else {
                            UrgentResponseDisabledActivity.start(this)
                        }
                    }
                }
            }
            // Both the name and started extras are required; otherwise the event is dropped with a
            // warning. The argument map is filled only when both argument extras are present, and
            // an empty TreeMap is passed otherwise, so the logger always gets a non-null map.
            ACTION_LOG_MILESTONE -> {
                if (intent.hasExtra(EXTRA_MILESTONE_NAME) && intent.hasExtra(EXTRA_MILESTONE_STARTED)) {
                    val logger = mComponentFactory.activationMilestoneLogger
                    logger?.let {
                        var arguments: MutableMap<String, String>? = null
                        if (intent.hasExtra(EXTRA_MILESTONE_ARGUMENT_NAME) && intent.hasExtra(EXTRA_MILESTONE_ARGUMENT_VALUE)) {
                            arguments = TreeMap()
                            val argumentName = intent.getStringExtra(EXTRA_MILESTONE_ARGUMENT_NAME)
                            val argumentValue = intent.getStringExtra(EXTRA_MILESTONE_ARGUMENT_VALUE)
                            arguments.put(argumentName!!, argumentValue!!)
                        }
                        // The started flag picks the logger method. For example, name "X", started
                        // true and arg ("k", "v") lead to logStarted("X", {k=v}), while started
                        // false with no arg leads to logCompleted("X", {}).
                        val logFun = if (intent.getBooleanExtra(EXTRA_MILESTONE_STARTED, false))
                        {
                            BiConsumer<String, MutableMap<String, String>> { name, args -> logger.logStarted(name, args) }
                        }
                        else
                        {
                            BiConsumer<String, MutableMap<String, String>> { name, args -> logger.logCompleted(name, args) }
                        }
                        logFun.accept(intent.getStringExtra(EXTRA_MILESTONE_NAME)!!, arguments ?: TreeMap())
                    }
                } else {
                    warn("Extras were missing, milestone event will be dropped")
                    debug(intent.toString())
                }
            }
        }
    }

    /**
     * Content comes from the stored status, defaulting to Started when none is stored. On Android
     * 14 and later a service type is passed: connected-device only when BLUETOOTH_CONNECT is
     * granted. Otherwise data-sync is used, and the wearable status notification is shown under
     * the Setup id instead of the setup notification.
     */
    private fun startForegroundWithPhoneSetupStatusNotification() {
        val notification = Notifications.buildSetupStatusNotification(
            this,
            PhoneSetupStatusNotification.from(
                Optional.ofNullable(DatabaseComponentFactory.getPreferenceStorage().authenticationStatus.value).orElse(AuthenticationStatus.Started)
            )
        )
        if (Build.VERSION_CODES.UPSIDE_DOWN_CAKE <= Build.VERSION.SDK_INT) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                startForeground(AppNotification.Setup.id, createLivelyStatusNotification(), FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            }
            else{
                startForeground(AppNotification.Setup.id, notification,
                    FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
            }
        }
        else {
            startForeground(AppNotification.Setup.id, notification)
        }
    }

    /**
     * Uses the same permission-based choice of service type as the setup variant, but under the
     * wearable connection id. Afterwards the channel is created again and the notification is
     * reposted.
     */
    private fun startForegroundWithLivelyStatusNotification() {
        if (Build.VERSION_CODES.UPSIDE_DOWN_CAKE <= Build.VERSION.SDK_INT) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                startForeground(AppNotification.LivelyWearableConnection.id, createLivelyStatusNotification(), FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            }
            else{
                startForeground(AppNotification.LivelyWearableConnection.id, createLivelyStatusNotification(),
                    FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                )
            }
        }
        else {
            startForeground(AppNotification.LivelyWearableConnection.id, createLivelyStatusNotification())
        }

        hackMinimizeForeground(AppNotification.LivelyWearableConnection.channel)
    }

    // Re-creates the notification channel and re-posts the wearable status notification
    private fun hackMinimizeForeground(appNotificationChannel: AppNotificationChannel ) {
        // Notification channels exist only from API 26. If the NotificationManager cannot be
        // obtained, channel creation is skipped and the repost below still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(this, NotificationManager::class.java) { notificationManager ->
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        appNotificationChannel.id,
                        getString(appNotificationChannel.getName()),
                        appNotificationChannel.importance))
            }
        }

        // Without POST_NOTIFICATIONS granted, the repost is skipped and the foreground
        // notification from startForeground stays as posted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
            return
        }

        with(NotificationManagerCompat.from(this)) {
            // Reusing the foreground notification's id replaces that notification rather than
            // adding a second one.
            notify(AppNotification.LivelyWearableConnection.id, createLivelyStatusNotification())
        }
    }

    /**
     * The notification is always built with DeviceState.NoDevice, combined with the wearable
     * status read from preference storage.
     */
    private fun createLivelyStatusNotification() = Notifications.buildLivelyWearableConnectionNotification(
                this, DeviceState.NoDevice, DatabaseComponentFactory.getDatabaseComponent().preferenceStorage.livelyWearableStatus)

    /**
     * Runs the consumer only when ContextCompat returns a service; a null result is silently
     * ignored.
     */
    private fun <T> getSystemService(context: Context, klass: Class<T>, serviceConsumer: Consumer<T>) {
        val service = ContextCompat.getSystemService(context, klass)
        if (null != service) {
            serviceConsumer.accept(service)
        }
    }

    /**
     * Reached from onCreate when Success is already stored, or from the status observer when the
     * status later becomes Success.
     */
    private fun onHandsetAuthenticationSuccess() {
        startForegroundWithLivelyStatusNotification()
        createLivelySyncAccount(this)
    }

    /**
     * Returns early if any account of this type exists, so default contacts are reset only when
     * the account is newly created. Success is checked by querying again rather than by
     * addAccountExplicitly's result. A failed creation throws into the caller, which here is
     * onCreate or the LiveData callback.
     */
    fun createLivelySyncAccount(context: Context) {
        val am = AccountManager.get(context)
        val accounts = am.getAccountsByType("com.prireria.lively.account")
        if (accounts.size > 0) return
        //Create default lively account
        val account = Account("Lively", "com.prireria.lively.account")
        am.addAccountExplicitly(account, null, null)
        //sanity check
        val accountsAfter = am.getAccountsByType("com.prireria.lively.account")
        if (accountsAfter.size < 1) {
            throw IllegalStateException("Unable to create lively sync account")
        }
        ContactsService.resetDefaultContacts(context)
    }

    /**
     * Each helper starts the service with startForegroundService and an action that onStartCommand
     * dispatches on; startService sends no action. Only startService catches RuntimeException, so
     * failures to start from the other helpers propagate to their callers.
     */
    companion object {
        private const val ACTION_LOG_MILESTONE = "com.prireria.lively.remote.action.LOG_MILESTONE"
        private const val ACTION_POWER_ON = "com.prireria.lively.remote.action.POWER_ON"
        private const val ACTION_URGENT_BUTTON_LONG = "com.prireria.lively.remote.action.URGENT_BUTTON_LONG"
        private const val ACTION_URGENT_BUTTON_SHORT = "com.prireria.lively.remote.action.URGENT_BUTTON_SHORT"
        private const val ACTION_EXTERNAL_CONFIRM_CALL = "com.prireria.lively.remote.action.EXTERNAL_CONFIRM_CALL"
        private const val EXTRA_MILESTONE_STARTED = "com.prireria.lively.remote.extra.MILESTONE_STARTED"
        private const val EXTRA_MILESTONE_NAME = "com.prireria.lively.remote.extra.MILESTONE_NAME"
        private const val EXTRA_MILESTONE_ARGUMENT_NAME = "com.prireria.lively.remote.extra.MILESTONE_ARGUMENT_NAME"
        private const val EXTRA_MILESTONE_ARGUMENT_VALUE = "com.prireria.lively.remote.extra.MILESTONE_ARGUMENT_VALUE"

        fun startService(context: Context) {
            Log.trace(RemoteService::class.java)
            try {
                ContextCompat.startForegroundService(context, Intent(context, RemoteService::class.java))
            } catch (e: RuntimeException) {
                Timber.e(e)
            }
        }

        /** Notify the remote service of a power on event  */
        @JvmStatic
        fun startServicePowerOn(context: Context) {
            Log.trace(RemoteService::class.java)
            val intent = Intent(context, RemoteService::class.java)
            intent.action = ACTION_POWER_ON
            ContextCompat.startForegroundService(context, intent)
        }

        /**
        Notify the remote service that the urgent response button has been held continuously long enough to trigger
        a call.
         */
        fun startServiceUrgentButtonLong(context: Context) {
            val intent = Intent(context, RemoteService::class.java)
            intent.action = ACTION_URGENT_BUTTON_LONG
            ContextCompat.startForegroundService(context, intent)
        }

        /**
        Notify the remote service that the urgent response button has been short tapped.
         */
        fun startServiceUrgentButtonShort(context: Context) {
            val intent = Intent(context, RemoteService::class.java)
            intent.action = ACTION_URGENT_BUTTON_SHORT
            ContextCompat.startForegroundService(context, intent)
        }

        /**
         * Notify the remote service that the External Urgent Response trigger confirms a call
         */
        fun startServiceExternalConfirmCall(context: Context)
        {
            val intent = Intent(context, RemoteService::class.java)
            intent.action = ACTION_EXTERNAL_CONFIRM_CALL
            ContextCompat.startForegroundService(context, intent)
        }

        /**
        Notify the remote service to write a record into the milestone table
        @param name The name of the milestone
        @param started Whether the milestone was started or completed
        @param arg The key/value of an additional argument to log
         */
        @JvmStatic
        fun startServiceLogMilestone(context: Context, name:String, started: Boolean, arg: Pair<String, String>?) {
            // The optional argument travels as two separate extras, and the service side adds it
            // to the map only when both are present.
            val intent = Intent(context, RemoteService::class.java)
            intent.action = ACTION_LOG_MILESTONE
            intent.putExtra(EXTRA_MILESTONE_NAME, name)
            intent.putExtra(EXTRA_MILESTONE_STARTED, started)
            if (null != arg)
            {
                intent.putExtra(EXTRA_MILESTONE_ARGUMENT_NAME, arg.first)
                intent.putExtra(EXTRA_MILESTONE_ARGUMENT_VALUE, arg.second)
            }
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
