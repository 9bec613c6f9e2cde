/*
 * Keeps the external Urgent Response button, the lock screen button and the Urgent Response widget
 * in step with the account and application status held in preference storage. On ON_CREATE it
 * pushes the current status to the core service and registers one observer for two preference
 * keys, and ON_DESTROY removes both registrations. Each dispatcher update recomputes the status
 * through getButtonStatus. Only a changed status notifies the setup content provider, stores the
 * new value in currentStatus, broadcasts a widget update, reconfigures the button in a coroutine
 * and may show a toast. The core service is reached by binding through ServiceResolver and
 * wrapping the returned binder as VendorUtilities.
 */
package com.prireria.lively.remote.fivestar

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.cydatia.core.client.ButtonStatus
import com.cydatia.core.client.CommandHandler
import com.cydatia.core.client.ServiceResolver
import com.cydatia.core.client.VendorUtilities
import com.cydatia.core.client.detail.CoreInterface
import com.prireria.lively.R
import com.prireria.lively.dispatcher.DataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateObserver
import com.prireria.lively.remote.content.PhoneSetupStatusProvider
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.setup.AuthenticationStatus
import com.prireria.lively.subscription.SubscriptionStatus
import com.prireria.lively.utilities.ToastHelper
import com.prireria.lively.widget.UrgentResponseWidget
import com.prireria.smartutilities.firmwarechecker.hasLauncherUrgentResponseButton

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Manager class to orchestrate the external Urgent Response button and the Urgent Response widget.
 */
class ExternalUrgentResponseButtonComponent(
    private val context: Context,
    private val lifecycleScope: CoroutineScope,
    private val preferenceStorage: IPreferenceStorage,
    private val dataUpdateDispatcher: IDataUpdateDispatcher,
    private val showToast: (Int) -> Unit
) : LifecycleObserver {
    /**
     * Builds the defaults from the service, and wraps toasts in a ToastHelper bound to a main
     * looper Handler so showToast can be called from any thread.
     */
    constructor(service: LifecycleService) : this(
        service,
        service.lifecycleScope,
        DatabaseComponentFactory.getPreferenceStorage(),
        DataUpdateDispatcher.getInstance(),
        { ToastHelper(service, Handler(Looper.getMainLooper())).showLongToast(it) })

    companion object {
        /**
         * Computes 5-Star UR button status based on app subscription status
         */
        @JvmStatic
        fun getButtonStatus(preferenceStorage: IPreferenceStorage): ButtonStatus {
            // Devices with a launcher Urgent Response button decide from authentication and
            // subscription, while all others decide from the application status flags.
            return if (hasLauncherUrgentResponseButton()) {
                val isAuthenticationSuccessful =
                    preferenceStorage.authenticationStatus.value == AuthenticationStatus.Success
                val fiveStarSubscriptionStatus =
                    preferenceStorage.accountStatus.fiveStarSubscriptionStatus
                getUrgentResponseButtonStatus(
                    isAuthenticationSuccessful,
                    fiveStarSubscriptionStatus
                )
            } else {
                // Enabled needs the external button flag plus either an OK subscription or the
                // E911 flag; for example, flag true, TrialExpired and E911 true gives Enabled, but
                // E911 false gives Disabled.
                val isFiveStarOk =
                    (preferenceStorage.accountStatus.fiveStarSubscriptionStatus == SubscriptionStatus.OK)
                when {
                    preferenceStorage.applicationStatus.isExternalUrgentResponseButtonEnabled
                            && (isFiveStarOk || preferenceStorage.applicationStatus.isExternalUrgentResponseButtonE911Enabled) ->
                        ButtonStatus.Enabled
                    else -> ButtonStatus.Disabled
                }
            }
        }

        /**
         * Determines Urgent Response button status based on current state of user's authentication
         * and the user's subscription status.
         *
         * @param isAuthenticationSuccessful A flag to determine if the user's credentials have been authenticated.
         * @param fiveStarSubscriptionStatus Subscription status
         *
         * @return The [ButtonStatus] to apply to the UI elements s.t. [ButtonStatus.Hidden]
         * will hide the button, [ButtonStatus.Disabled] will disable it, and [ButtonStatus.Enabled]
         * will enable it.
         */
        private fun getUrgentResponseButtonStatus(
            isAuthenticationSuccessful: Boolean,
            fiveStarSubscriptionStatus: SubscriptionStatus
        ): ButtonStatus {
            // Pair is a data class, so each branch matches by value equality; any pair not listed,
            // such as (true, TrialExpired) or (true, NotSubscribed), yields Hidden.
            return when (Pair(isAuthenticationSuccessful, fiveStarSubscriptionStatus)) {
                Pair(true, SubscriptionStatus.OK) -> ButtonStatus.Enabled
                Pair(true, SubscriptionStatus.Invalid),
                Pair(false, SubscriptionStatus.Invalid),
                Pair(false, SubscriptionStatus.OK),
                Pair(false, SubscriptionStatus.TrialExpired),
                Pair(false, SubscriptionStatus.AccountInArrears),
                Pair(false, SubscriptionStatus.NotSubscribed) -> ButtonStatus.Disabled
                else -> ButtonStatus.Hidden
            }
        }
    }

    /**
     * Read once at construction and used by toastStatus to suppress toasts on devices with a
     * launcher button.
     */
    private val hasLauncherUrButton: Boolean = hasLauncherUrgentResponseButton()
    /**
     * buttonStatus is a getter with no backing field that reads only the constructor's
     * preferenceStorage, so it can be called here; this snapshot is the baseline onDataUpdated
     * compares against.
     */
    private var currentStatus: ButtonStatus = buttonStatus
    /**
     * A single instance serves both keys, so onDestroyed can unregister the same reference it
     * registered.
     */
    private val dataUpdateObserver = IDataUpdateObserver { onDataUpdated() }

    /**
     * Computes the button status based on app subscription status
     */
    val buttonStatus: ButtonStatus
        get() = getButtonStatus(preferenceStorage)

    /**
     * Defines actions to be triggered when [Lifecycle.Event.ON_CREATE].
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated() {
        // Launches the initial configuration without waiting for it, before any update can change
        // currentStatus.
        checkAndUpdateButtonUI()
        dataUpdateDispatcher.registerObserver(
            dataUpdateObserver,
            IPreferenceStorage.ACCOUNT_STATUS
        )
        dataUpdateDispatcher.registerObserver(
            dataUpdateObserver,
            IPreferenceStorage.APPLICATION_STATUS
        )
    }

    /**
     * Defines actions to be triggered when [Lifecycle.Event.ON_DESTROY].
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed() {
        dataUpdateDispatcher.unregisterObserver(
            dataUpdateObserver,
            IPreferenceStorage.ACCOUNT_STATUS
        )
        dataUpdateDispatcher.unregisterObserver(
            dataUpdateObserver,
            IPreferenceStorage.APPLICATION_STATUS
        )
    }

    /**
     * Reads currentStatus, so it must be called after that field is updated, as onDataUpdated
     * does.
     */
    fun toastStatus() {
        if (!hasLauncherUrButton) {
            showToast(if (currentStatus == ButtonStatus.Enabled) R.string.urgent_response_enabled_toast else R.string.urgent_response_disabled_toast)
        }
    }

    private fun checkAndUpdateButtonUI(): Job {
        // The returned Job runs in the injected scope, so its work ends when that scope is
        // cancelled.
        return lifecycleScope.launch {
            if (!hasLauncherUrgentResponseButton()) {
                // use closes the resolver when the block ends, after the configuration call has
                // returned; both arguments receive the same status.
                val configResult = ServiceResolver(context).use { resolver ->
                    val vendorUtilities = connectToCoreService(resolver)
                    vendorUtilities?.configureUrgentResponseButtons(
                        currentStatus,
                        currentStatus
                    )
                }
                // Null means either no VendorUtilities was obtained or the configure call itself
                // returned null.
                if (configResult == null) {
                    Timber.w("Urgent response button UI could not be reconfigured")
                }
            } else {
                val configResult = ServiceResolver(context).use { resolver ->
                    val vendorUtilities = connectToCoreService(resolver)
                    vendorUtilities?.let {
                        // A thrown exception is only logged; the catch branch yields Unit, not
                        // null, so the warning below does not fire for it.
                        try {
                            it.configureUrgentResponseLockScreenButton()
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }
                if (configResult == null) {
                    Timber.w("Lock screen Urgent Response button UI could not be reconfigured")
                }
            }
        }
    }

    /**
     * Binds to the core service through [resolver] and returns its [VendorUtilities],
     * or null when the service cannot be reached.
     */
    private suspend fun connectToCoreService(resolver: ServiceResolver): VendorUtilities? {
        // The deferred turns the connection callback into a suspend point, and the binder may
        // arrive as null.
        val binderDeferred = CompletableDeferred<IBinder?>()
        val connection = ServiceResolver.Connection { binder -> binderDeferred.complete(binder) }
        val vendorUtilities =
            if (ServiceResolver.Dependencies.bindService(resolver.context, connection)) {
                val binder = binderDeferred.await()
                if (binder != null) {
                    // Only a connection that delivered a binder is recorded in
                    // resolver.connections.
                    resolver.connections.add(connection)
                    // asInterface may yield null, and in that case no VendorUtilities is created.
                    CommandHandler.Stub.asInterface(binder)?.let {
                        CoreInterface.creator(VendorUtilities::class, it) as VendorUtilities
                    }
                } else {
                    null
                }
            } else {
                null
            }
        if (vendorUtilities == null) {
            Timber.w("Unable to connect to core service")
        }
        return vendorUtilities
    }

    //TODO: TBD if we need it to be public
    private fun refreshUrgentResponseWidget() {
        Timber.i("Refresh Urgent Response Widget!")
        // Collects the ids of every placed UrgentResponseWidget so that the one broadcast
        // refreshes all of them.
        val widgetManager = AppWidgetManager.getInstance(context)
        val ids = widgetManager.getAppWidgetIds(
            ComponentName(context, UrgentResponseWidget::class.java)
        )
        val widgetBroadcastIntent = Intent(
            context,
            UrgentResponseWidget::class.java
        )
        // An explicit intent to the widget class with the standard update action and the id list
        // makes the widget run its update handling for those ids.
        widgetBroadcastIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        widgetBroadcastIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        widgetBroadcastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(widgetBroadcastIntent)
    }

    /**
     * Inspects the status of the button and decides what to do for the UI
     */
    private fun onDataUpdated(): Unit {
        // Repeated notifications that leave the status unchanged do nothing.
        val newStatus: ButtonStatus = buttonStatus
        if (currentStatus != newStatus) {
            Timber.i("Urgent response button, newStatus: $newStatus")
            // An update with null values and no selection serves only to notify
            // PhoneSetupStatusProvider that setup status changed.
            context.contentResolver.update(
                PhoneSetupStatusProvider.uri,
                null,
                null,
                null
            )

            // Stored before the calls below, because the widget, the launched configuration
            // coroutine and the toast all read the new value from currentStatus.
            currentStatus = newStatus
            refreshUrgentResponseWidget()
            checkAndUpdateButtonUI()
            toastStatus()
        }
    }
}
