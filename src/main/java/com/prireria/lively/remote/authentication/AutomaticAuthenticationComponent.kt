/*
 * Runs automatic device authentication inside a lifecycle service as one coroutine, which start()
 * launches. The run first stores a serial id from the core service if none is stored. It then
 * polls until the setup-complete secure setting reads 1, waits for a SIM that the core service
 * confirms through isSimPrireRia (granting permissions at that point) and waits for an internet
 * network. After that it generates session keys, tries certificate authentication and falls back
 * to an SMS key exchange. Each wait may call pause with a reason, later resume, and the outcome
 * goes to finish. On failure getAuthenticationRetryInfo either halts or gives a delay, after which
 * a new run is launched and stored in job.
 */
package com.prireria.lively.remote.authentication

import android.content.ContentResolver
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.IBinder
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.lifecycle.LifecycleService

import com.cydatia.core.client.CommandHandler
import com.cydatia.core.client.ServiceResolver
import com.cydatia.core.client.SystemUtilities
import com.cydatia.core.client.detail.CoreInterface
import com.cydatia.handsets.auth.keyexchange.KeyExchange
import com.cydatia.handsets.auth.keyexchange.SessionKeysManager
import com.prireria.lively.R
import com.prireria.lively.application.ILivelyConfiguration
import com.prireria.lively.application.LivelyConfig
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver
import com.prireria.lively.utilities.ContactHelper

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.threeten.bp.Duration

import retrofit2.HttpException

import timber.log.Timber

/**
 * Platform access (secure settings, network callbacks, key exchange creation, session keys,
 * contacts) comes in through constructor parameters with working defaults, so each can be replaced
 * when constructing the component. componentDispatcher goes to the superclass and to
 * CertificateAuthentication, while workDispatcher is used only for the SMS wait.
 */
internal class AutomaticAuthenticationComponent(
    private val service: LifecycleService,
    preferenceStorage: IPreferenceStorage,
    private val componentDispatcher: CoroutineDispatcher,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.IO,
    config: ILivelyConfiguration = LivelyConfig.getInstance(),
    private val createKeyExchange: (
        keyStoreUri: String,
        method: KeyExchange.Method,
        observer: KeyExchange.Observer,
        sessionKeysManager: SessionKeysManager
    ) -> KeyExchange = KeyExchange.Companion::create,
    private val sessionKeysManager: SessionKeysManager = SessionKeysManager(),
    private val observeNetworkChanges: NetworkProvider = NetworkProvider.create(),
    private val getSecureSetting: SecureSettingsProvider = SecureSettingsProvider.create(),
    private val contactHelper: ContactHelper = ContactHelper.create(
        service,
        DatabaseComponentFactory.getDatabaseComponent(),
        service.contentResolver
    ),
    milestoneObserver: AutomaticAuthenticationActivationMilestoneObserver = AutomaticAuthenticationActivationMilestoneObserver(service)
) : AuthenticationComponent(componentDispatcher, preferenceStorage, config) {
    init {
        // One milestone observer is registered under three observer types so it receives
        // component, key exchange and certificate events; each cast selects which registerObserver
        // overload receives it.
        registerObserver(milestoneObserver as AuthenticationComponent.Observer)
        registerObserver(milestoneObserver as KeyExchange.Observer)
        registerObserver(milestoneObserver as CertificateAuthentication.Observer)
    }

    /**
     * Function-typed reader for an integer secure setting; the default delegates to
     * Settings.Secure.getInt, which returns def when the key is absent.
     */
    interface SecureSettingsProvider : (ContentResolver, String, Int) -> Int {
        companion object {
            fun create() = object : SecureSettingsProvider {
                override fun invoke(
                    cr: ContentResolver,
                    key: String,
                    def: Int
                ): Int = Settings.Secure.getInt(cr, key, def)
            }
        }
    }

    /**
     * Handle of the current authentication run; start cancels it before launching another, and the
     * retry path replaces it with the next run.
     */
    private var job: Job? = null

    /**
     * Calling start again cancels any run in progress, including one sleeping before a retry, and
     * begins again from the first step.
     */
    override fun start() {
        job?.cancel()

        job =  runAuthentication()
    }

    /**
     * Steps run strictly in order and each wait step suspends until its condition holds, so a
     * cancelled Job can stop the run at any wait or delay.
     */
    private fun runAuthentication(): Job = componentScope.launch {

        // The serial id is fetched only when none is stored; if the core service cannot be
        // reached, imei stays null and nothing is saved, and the SMS exchange later aborts with
        // FailureNoImei if it is still missing.
        if (!preferenceStorage.accountStatus.hasSerialId())
        {
            val serviceResolver = ServiceResolver(service)

            // use closes the resolver when the block ends, including the early return of null when
            // no connection was made.
            val imei = serviceResolver.use {
                (serviceResolver.connectSystemUtilities() ?: run {
                    Timber.w("Unable to connect to core service")
                    return@use null
                }).imei
            }

            if (imei != null)
            {
                preferenceStorage.setSerialId(imei)
            }
        }

        // wait for Setup wizard to finish before we start authenticating
        waitForSetupWizardCompletion {
            Timber.d("Waiting for Google Setup Wizard to complete")
        }

        Timber.i("Google Setup wizard has finished")

        // wait for a PrireRia SIM to be inserted before we start authenticating
        val simState = SimState()
        // Loops until a PrireRia SIM is confirmed. A null result, meaning the core service could
        // not be reached, also repeats the SIM wait.
        do {
            simState.waitForSimInserted {
                Timber.d("Waiting to SIM to be inserted")

                // pollFor runs this block once, and only when the first SIM check fails, so pause
                // is skipped when a ready SIM is found at once.
                pause(PauseReason.WaitingForSim)
            }

            Timber.i("A SIM card has been detected")

            // check for a PrireRia SIM and grant the needed permissions
            val serviceResolver = ServiceResolver(service)
            // The result is true, false, or null when the core service is unreachable; false
            // repeats the SIM wait, which then needs the SIM state to leave READY and come back.
            val isPrireRiaSim = serviceResolver.use {
                val systemUtilities = serviceResolver.connectSystemUtilities() ?: run {
                    Timber.w("Unable to connect to core service")
                    return@use null
                }

                val result = systemUtilities.isSimPrireRia()

                // A null answer from the core service counts as not PrireRia.
                val isSimPrireRia = result == true

                Timber.i(if (isSimPrireRia) "Phone has a PrireRia SIM inserted" else "Phone does not have a PrireRia SIM inserted")

                if (isSimPrireRia)
                {
                    // resume comes before the permission grants, ending any earlier WaitingForSim
                    // pause as soon as the SIM is confirmed.
                    resume()

                    // grant lively runtime permissions
                    val packageName = service.packageName
                    systemUtilities.grantRuntimePermissions(packageName)

                    // grant rsupport app the ability to draw system alert windows
                    systemUtilities.setModeOnAppOps(Constants.OP_SYSTEM_ALERT_WINDOW, Constants.R_SUPPORT_PACKAGE_NAME, 0)

                    // grant call history runtime permissions
                    systemUtilities.grantRuntimePermissions(Constants.CALL_HISTORY_PACKAGE_NAME)
                }

                isSimPrireRia
            }

            // Only the unreachable case waits one polling interval and resets SimState, so an
            // unchanged ready SIM is checked again on the next pass instead of waiting for
            // reinsertion.
            if (isPrireRiaSim == null) {
                delay(Constants.pollingInterval.toMillis())
                simState.reset()
            }
        } while (isPrireRiaSim != true)

        // wait for network before we start authenticating
        waitForNetwork {
            Timber.d("Waiting for network")

            // Runs only when the network provider reports no usable network at first, so pause
            // happens at most once here.
            pause(PauseReason.WaitingForNetwork)
        }

        Timber.i("Network is available")

        // resume is called even when no network pause happened.
        resume()

        // Generate Key Exchange keys
        ActivationMilestoneHelper.startKeyExchangeKeyGeneration(service)

        // If session key generation fails, both authentication methods are skipped and the run
        // ends with FailureKeyExchangeKeyGeneration, which then follows the same retry schedule as
        // other failures.
        val completeReason = if (!sessionKeysManager.generateSessionKeys()) {
            CompleteReason.FailureKeyExchangeKeyGeneration
        } else {
            ActivationMilestoneHelper.completeKeyExchangeKeyGeneration(service)

            val certificateAuthentication = CertificateAuthentication(
                componentDispatcher,
                preferenceStorage,
                config,
                certificateBasedKeyExchangeStatusPublisher,
                sessionKeysManager)

            // Success and a retired device end here; any other certificate result marks the
            // certificate status publisher as failed and falls back to the SMS exchange, which
            // reuses the same session keys.
            when (val result = certificateAuthentication.authenticate()) {
                CertificateAuthenticationCompleteReason.Success -> {
                    Timber.i("Authentication completed successfully with certificate based authentication")

                    CompleteReason.Success
                }
                CertificateAuthenticationCompleteReason.FailureRetiredDevice -> {
                    CompleteReason.FailureRetiredDevice
                }
                else -> {
                    Timber.i("Certificate authentication failed due to ${result.name}, falling back to SMS Key Exchange")

                    certificateBasedKeyExchangeStatusPublisher.onFailure()

                    performSmsKeyExchange(sessionKeysManager).also {
                        if (it == CompleteReason.Success) {
                            Timber.i("Authentication completed successfully with SMS based authentication")
                        }
                    }
                }
            }
        }

            // finish with the result of the authentication
        finish(completeReason)

        // retry activation if it fails
        if (completeReason == CompleteReason.Success)
        {
            // Success ends the coroutine without resetting authenticationRetryCount.
            return@launch
        }

        Timber.w("Authentication failed with result: $completeReason")

        // Example: the third failure in this object's lifetime reads attempt 2 and waits 10
        // minutes; FailureRetiredDevice halts at once and leaves the count unchanged.
        when (val result = getAuthenticationRetryInfo(completeReason)) {
            is AuthenticationRetryInfo.HaltRetries -> {
                Timber.i("Authentication retry halted, reason: ${result.haltReason}")
            }
            is AuthenticationRetryInfo.Delay -> {
                val delayMinutes = TimeUnit.MILLISECONDS.toMinutes(result.delayTime)
                Timber.w("Authentication retrying in $delayMinutes minutes")

                delay(result.delayTime)

                // The stored activation milestone attempt is overwritten before the next run
                // starts.
                preferenceStorage.setActivationMilestoneAttempt("")

                // Launches a fresh run in componentScope; the current coroutine then ends. The job
                // field is pointed at the new run.
                job = runAuthentication()
            }
        }
    }

    sealed class AuthenticationRetryInfo {
        data class HaltRetries(val haltReason: HaltReason) : AuthenticationRetryInfo() {
            enum class HaltReason {
                RetiredDevice,
                MaxRetryLimitExceeded
            }
        }

        data class Delay(val delayTime: Long) : AuthenticationRetryInfo()
    }

    /**
     * Counts failed runs for this object's lifetime, in memory only; each call to
     * getAuthenticationRetryInfo for a failure other than a retired device increments it.
     */
    var authenticationRetryCount: Int = 0

    /***
     *   0: 5 minute delay,
     *   1: 5 minute delay,
     *   2: 10 minute delay,
     *   3: 30 minute delay,
     *   4: 1 hour delay,
     *   5: 4 hour delay,
     *   6 - 12: daily delay (total of 7 days after initial failure)
     */
    fun getAuthenticationRetryInfo(completedReason: CompleteReason): AuthenticationRetryInfo {
        // The count is read before the increment, so the first failure uses attempt 0. Attempts 0
        // to 12 give 13 delayed retries, and attempt 13 halts with MaxRetryLimitExceeded; because
        // the count keeps growing, every later call also halts.
        return if (completedReason == CompleteReason.FailureRetiredDevice) {
            AuthenticationRetryInfo.HaltRetries(AuthenticationRetryInfo.HaltRetries.HaltReason.RetiredDevice)
        } else {
            val attempt = authenticationRetryCount
            authenticationRetryCount += 1

            when {
                attempt == 0 || attempt == 1 -> AuthenticationRetryInfo.Delay(TimeUnit.MINUTES.toMillis(5))
                attempt == 2 -> AuthenticationRetryInfo.Delay(TimeUnit.MINUTES.toMillis(10))
                attempt == 3 -> AuthenticationRetryInfo.Delay(TimeUnit.MINUTES.toMillis(30))
                attempt == 4 -> AuthenticationRetryInfo.Delay(TimeUnit.HOURS.toMillis(1))
                attempt == 5 -> AuthenticationRetryInfo.Delay(TimeUnit.HOURS.toMillis(4))
                // Attempts 6 through 12 each wait one day, which makes seven daily retries.
                attempt in 6..12 -> AuthenticationRetryInfo.Delay(TimeUnit.DAYS.toMillis(1))
                else -> AuthenticationRetryInfo.HaltRetries(
                    AuthenticationRetryInfo.HaltRetries.HaltReason.MaxRetryLimitExceeded
                )
            }
        }
    }

    /**
     * Returns as soon as the setting reads 1; a missing setting defaults to 0 and keeps polling
     * every interval.
     */
    private suspend fun waitForSetupWizardCompletion(waitAction: () -> Unit) {
        pollFor(waitAction) {
            val completed =
                getSecureSetting(service.contentResolver, Constants.userSetupCompleteKey, 0)

            return@pollFor completed == 1
        }
    }

    /**
     * An inner class, so it can reach service. It holds the last observed SIM state between polls,
     * and runAuthentication keeps one instance across all passes of its SIM loop so that state
     * persists.
     */
    inner class SimState {
        private var previousSimState = TelephonyManager.SIM_STATE_UNKNOWN

        /**
         * After a reset, a SIM that is already ready counts as inserted on the next poll.
         */
        fun reset() {
            previousSimState = TelephonyManager.SIM_STATE_UNKNOWN
        }

        suspend fun waitForSimInserted(waitAction: () -> Unit) {
            pollFor(waitAction) {
                val telephonyManager =
                    service.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Counts as inserted only on a change into SIM_STATE_READY. The previous state
                // starts as UNKNOWN, so a SIM that is already ready passes on the first poll.
                // After a non-PrireRia SIM, the next pass waits until the state leaves READY and
                // comes back.
                val inserted =
                    telephonyManager.simState == TelephonyManager.SIM_STATE_READY && telephonyManager.simState != previousSimState

                // Stored on every poll, including states other than READY, so a later move back to
                // READY is seen as a change.
                previousSimState = telephonyManager.simState

                return@pollFor inserted
            }
        }
    }

    /**
     * Registers a network observer and suspends until onAvailable completes the deferred;
     * onUnavailable only runs waitAction and does not end the wait. Completing an already
     * completed deferred has no effect, so repeated availability callbacks change nothing.
     */
    private suspend fun waitForNetwork(waitAction: () -> Unit) {

        val deferred = CompletableDeferred<Boolean>()

        observeNetworkChanges(service, object : NetworkProvider.NetworkObserver {
            override fun onAvailable() {
                deferred.complete(true)
            }

            override fun onUnavailable() {
                waitAction()
            }
        })

        deferred.await()

    }

    /**
     * Checks the predicate once right away; only if it is false does it run waitAction once and
     * then poll every pollingInterval (5 seconds) until the predicate holds or the coroutine is
     * cancelled, in which case delay throws.
     */
    private suspend fun pollFor(waitAction: () -> Unit, predicate: () -> Boolean) {
        coroutineScope {
            if (predicate()) { // check condition first, just in case
                return@coroutineScope
            }

            waitAction()

            do {
                delay(Constants.pollingInterval.toMillis())
            } while (isActive && !predicate())
        }
    }

    // binds to the core service and returns its system utilities, or null if it is not reachable
    private suspend fun ServiceResolver.connectSystemUtilities(): SystemUtilities? {
        // The connection callback completes this deferred, and await suspends until the service
        // connects or hands back null.
        val binder = CompletableDeferred<IBinder?>()
        val connection = ServiceResolver.Connection { binder.complete(it) }

        // A failed bind returns null at once, and the connection is not added to connections.
        if (!ServiceResolver.Dependencies.bindService(context, connection)) {
            return null
        }

        val serviceBinder = binder.await() ?: return null

        // Only a connection that delivered a binder is added to the resolver's connections.
        connections.add(connection)

        val handler = CommandHandler.Stub.asInterface(serviceBinder) ?: return null

        return CoreInterface.creator(SystemUtilities::class, handler) as SystemUtilities
    }

    private suspend fun performSmsKeyExchange(sessionKeysManager: SessionKeysManager):
            CompleteReason {
            // check if MDN is available
        var accountStatus = preferenceStorage.accountStatus
        // The MDN is fetched only when none is stored and is kept as its last 10 characters. For
        // example, a 12-digit number keeps its final 10 digits and a shorter value is kept whole;
        // null or empty aborts with FailureNoMdn.
        if (!accountStatus.hasMdn()) {
            val serviceResolver = ServiceResolver(service)
            val mdn = serviceResolver.use {
                (serviceResolver.connectSystemUtilities() ?: run {
                    Timber.w("Unable to connect to core service")
                    return@use null
                }).mdn
            }

            val shortMdn = mdn?.takeLast(10)

            if (shortMdn.isNullOrEmpty()) {
                Timber.w("Unable to obtain MDN, key exchange will abort")

                return CompleteReason.FailureNoMdn
            }

            preferenceStorage.setMdn(shortMdn)
            // Re-read so that accountStatus carries the new MDN, which sendKeys uses below.
            accountStatus = preferenceStorage.accountStatus
        }

        if (!accountStatus.hasSerialId()) {
            Timber.w("Unable to obtain IMEI, key exchange will abort")

            return CompleteReason.FailureNoImei
        }

        Timber.d("endpoint: ${config.keyStoreUri}")
        Timber.d("shortCode: ${config.smsShortCode}")
        Timber.d("serialId: ${accountStatus.serialId}")
        Timber.d("mdn: ${accountStatus.mdn}")

        // clean up duplicate contacts for activation
        val contactName = service.getString(R.string.short_code_contact_name)
        val numbers = listOf(config.smsShortCode)
        // Stale default contacts are removed before the existence check, so the check sees the
        // cleaned list and this step inserts at most one hidden contact.
        contactHelper.checkAndRemoveStaleDefaultContacts(contactName, numbers)

        if (!contactHelper.doesContactExist(contactName, numbers)) {
            Timber.i("Adding contact: $contactName: $numbers")

            val shortCodeContact = ContactHelper.createDefaultHiddenContact(contactName, numbers)

            contactHelper.insertContact(shortCodeContact)
        }

        // The SMS wait starts on workDispatcher before sendKeys, so the reply is listened for
        // while the keys are sent. It passes smsTimeout (7 minutes) as milliseconds and yields
        // null when the core service cannot be reached.
        val waitForSMS = componentScope.async(workDispatcher) {
            val serviceResolver = ServiceResolver(service)
            val sms = serviceResolver.use {
                (serviceResolver.connectSystemUtilities() ?: run {
                    Timber.w("Unable to connect to core service")
                    return@use null
                }).waitForSms(
                    config.smsShortCode,
                    Constants.smsTimeout.toMillis().toInt()
                )
            }

            // Removes systemMessagePrefix followed by ":1" from the text; removePrefix leaves the
            // text unchanged when it does not start with that combined prefix.
            sms?.removePrefix(config.systemMessagePrefix + Constants.smsLanguagePrefix)
        }

        val keyExchange = createKeyExchange(
            config.keyStoreUri,
            KeyExchange.Method.Device(accountStatus.serialId),
            keyExchangeStatusPublisher,
            sessionKeysManager
        )

        val keyExchangeResult = keyExchange.sendKeys(accountStatus.mdn)
        // A key exchange failure caused by an HTTP error with RETIRED_DEVICE_HTTP_STATUS_CODE
        // cancels the SMS wait and reports a retired device, which halts retries.
        if (keyExchangeResult is KeyExchange.Result.Failure) {
            (keyExchangeResult.reason as? HttpException)?.let {
                if (it.code() == RETIRED_DEVICE_HTTP_STATUS_CODE) {
                    waitForSMS.cancel()
                    return CompleteReason.FailureRetiredDevice
                }
            }
        }

        // Any result other than Success cancels the SMS wait and is mapped by toCompleteReason. On
        // success the received code is confirmed with the key exchange, and a null SMS gives
        // FailureKeyExchangeNoSms.
        return if (keyExchangeResult !is KeyExchange.Result.Success) {
            waitForSMS.cancel()
            keyExchangeResult.toCompleteReason()
        } else {
            val result = waitForSMS.await()
            if (result != null) {
                val result = keyExchange.confirmCode(result, "")
                result.toCompleteReason()
            } else {
                CompleteReason.FailureKeyExchangeNoSms
            }
        }
    }

    /**
     * The default provider calls onUnavailable once when there is no active network with a Wi-Fi,
     * cellular or Ethernet transport, then registers a callback for networks with internet
     * capability. Android also delivers onAvailable for a matching network that is already
     * connected. The callback unregisters itself on its first onAvailable before notifying the
     * observer.
     */
    interface NetworkProvider : (Context, NetworkProvider.NetworkObserver) -> Unit {
        interface NetworkObserver {
            fun onAvailable()

            fun onUnavailable()
        }

        companion object {
            fun create() = object : NetworkProvider {
                override fun invoke(context: Context, callback: NetworkObserver) {

                    if (!isInternetAvailable(context)) {
                        callback.onUnavailable()
                    }

                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    connectivityManager.registerNetworkCallback(
                        NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build(),
                        object : ConnectivityManager.NetworkCallback() {
                            override fun onAvailable(network: Network) {
                                connectivityManager.unregisterNetworkCallback(this)
                                callback.onAvailable()
                            }
                        }
                    )
                }
            }

            /**
             * Returns false when the ConnectivityManager, the active network or its capabilities
             * are null; any one of the three transports is enough, whether or not the network has
             * validated internet access.
             */
            private fun isInternetAvailable(context: Context): Boolean {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

                val capabilities =
                    connectivityManager?.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

                return capabilities != null && (capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            }
        }
    }

    /**
     * pollingInterval sets the pace of pollFor and also the pause before the SIM check is retried
     * after the core service was unreachable.
     */
    private object Constants {
        const val CALL_HISTORY_PACKAGE_NAME = "com.prireria.callhistory"
        const val OP_SYSTEM_ALERT_WINDOW = 24
        const val R_SUPPORT_PACKAGE_NAME = "com.rsupport.rs.activity.prireria"

        // sms language prefix
        const val smsLanguagePrefix = ":1"

        // setup wizard setup complete secure setting key
        const val userSetupCompleteKey = "user_setup_complete"
        val pollingInterval: Duration = Duration.ofSeconds(5)
        val smsTimeout: Duration = Duration.ofMinutes(7)
    }

    companion object {
        /**
         * The HTTP status that performSmsKeyExchange maps to FailureRetiredDevice when the key
         * exchange fails with an HttpException.
         */
        const val RETIRED_DEVICE_HTTP_STATUS_CODE = 403
    }

}
