package com.prireria.lively.remote.authentication

import androidx.lifecycle.LifecycleService

import com.cydatia.handsets.auth.keyexchange.KeyExchange
import com.cydatia.handsets.auth.token.TokenConfiguration
import com.cydatia.handsets.auth.token.TokenRepository
import com.cydatia.handsets.auth.xpmfmigration.XpmfKeyMigrator
import com.prireria.component.IComponent
import com.prireria.lively.application.ILivelyConfiguration
import com.prireria.lively.core.CoreValidator
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.messaging.IRemoteServiceMessagingComponent
import com.prireria.lively.remote.setup.AuthenticationStatus

import java.util.concurrent.Executor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import timber.log.Timber

/** Base class for executing and managing security related tasks. */
abstract class AuthenticationComponent(
    componentDispatcher: CoroutineDispatcher,
    protected val preferenceStorage: IPreferenceStorage,
    protected val config: ILivelyConfiguration,
    createTokenRepository: (() -> TokenConfiguration) -> TokenRepository = TokenRepository.Companion::create
) : IComponent {
    /** Observer that responds to the start, pause, and completion of an authentication operation. */
    interface Observer {
        /**
         * *Deprecated*. Implement [onAuthenticationComplete( CompleteReason )]
         *
         * Callback triggered upon completing authentication, either as part of remote setup or key
         * exchange.
         */
        @Deprecated(message = "")
        fun onAuthenticationComplete() {}

        /**
         * Callback triggered upon completing authentication, either as part of remote setup or
         * key exchange.
         */
        fun onAuthenticationComplete(reason: CompleteReason) {}

        /**
         * Callback triggered upon pausing authentication, either as part of remote setup or key
         * exchange.
         */
        fun onAuthenticationPause(reason: PauseReason) {}

        /**
         * Callback triggered upon starting authentication, either as part of remote setup or key
         * exchange.
         */
        fun onAuthenticationStart() {}
    }

    /** Enumerates the reasons for completing an authentication operation, including success. */
    enum class CompleteReason {
        /** Authentication completed successfully. */
        Success,

        /** Authentication did not find an MDN for authenticating. */
        FailureNoMdn,

        /**
         * Authentication did not find an IMEI or IMEI and SIM pairing
         * for authentication.
         */
        FailureNoImei,

        /** Key exchange failed at the start of the legacy key exchange. */
        FailureLegacyKeyExchange,

        /** Key exchange failed during generation of the key. */
        FailureKeyExchangeKeyGeneration,

        /** Key exchange failed during upload of the key. */
        FailureKeyExchangeKeyPut,

        /** Key exchange failed because an SMS out-of-band response was not received. */
        FailureKeyExchangeNoSms,

        /** Key exchange failed because an OOB response was not successfully decrypted. */
        FailureKeyExchangeDecrypt,

        /** Key exchange failed while confirming the one-time code. */
        FailureKeyExchangeConfirm,

        /** Device has been retired and cannot be used in authentication. */
        FailureRetiredDevice,
    }

    /** Enumerates the reasons for pausing an authentication operation. */
    enum class PauseReason {
        /** The transport layer is waiting for the presence of a SIM in the device. */
        WaitingForSim,

        /** The transport layer is waiting for network connectivity. */
        WaitingForNetwork,
    }

    /**
     * Passing false refreshes the user token before use. When no token can be fetched, the header
     * value is an empty string rather than "Bearer ".
     */
    fun getAuthorizationHeader(useCachedToken: Boolean): AuthorizationHeader =
        AuthorizationHeader(
            getUserToken(!useCachedToken)?.let { token -> "Bearer $token" } ?: ""
        )

    /**
     * The device token is the password under a fixed username. Any fetch failure yields Login("",
     * ""), never null.
     */
    fun getLogin(useCachedToken: Boolean): Login =
        getDeviceToken(!useCachedToken)?.let { password ->
            Login(Constants.loginUsername, password)
        } ?: Login("", "")

    override fun initialize() {
        // A stored Success skips start() entirely, and observers get Success with no preceding
        // start callback. Only observers registered before this call hear either path.
        if (preferenceStorage.authenticationStatus.value == AuthenticationStatus.Success) {
            Timber.i("Authentication has already been completed")
            finish(CompleteReason.Success)
        } else {
            statusPublisher.onAuthenticationStart()
            start()
        }
    }

    /** Notifies all registered observers that the authentication operation is paused. */
    protected fun pause(reason: PauseReason) {
        // Repeated pauses send one notification until resume() clears the flag. The first reason
        // wins. The flag itself is not guarded by a lock.
        if (!paused) {
            statusPublisher.onAuthenticationPause(reason)
            paused = true
        }
    }

    /** Notifies all registered observers that the authentication operation is being retried. */
    protected fun resume() {
        // Does nothing unless paused, so observers get onAuthenticationStart again only after a
        // matching pause.
        if (paused) {
            statusPublisher.onAuthenticationStart()
            paused = false
        }
    }

    /** Notifies all registered observers that the authentication operation is finished. */
    protected fun finish(reason: CompleteReason) {
        // Unlike pause and resume there is no guard, so every call reaches observers again.
        statusPublisher.onAuthenticationComplete(reason)
    }

    /**
     * The inner when has no else branch, so every KeyExchange.Step needs a mapping here. The
     * FailureNo* and FailureRetiredDevice reasons are never produced by this mapping.
     */
    protected fun KeyExchange.Result.toCompleteReason(): CompleteReason =
        when (this) {
            is KeyExchange.Result.Success -> CompleteReason.Success
            is KeyExchange.Result.Failure ->
                when (step) {
                    is KeyExchange.Step.LegacyKeyExchangeStart -> CompleteReason.FailureLegacyKeyExchange
                    is KeyExchange.Step.KeyGeneration -> CompleteReason.FailureKeyExchangeKeyGeneration
                    is KeyExchange.Step.SendKeys -> CompleteReason.FailureKeyExchangeKeyPut
                    is KeyExchange.Step.ReceiveOneTimeCode -> CompleteReason.FailureKeyExchangeNoSms
                    is KeyExchange.Step.ProcessOneTimeCode -> CompleteReason.FailureKeyExchangeDecrypt
                    is KeyExchange.Step.ConfirmOneTimeCode -> CompleteReason.FailureKeyExchangeConfirm
                }
        }

    override fun shutdown() {
        componentScope.cancel()
    }

    /** Attempts to authenticate a user based on specific component implementations. */
    protected abstract fun start()
    /**
     * Open so subclasses can supply their own publisher. The certificate register and unregister
     * methods below always go through this property.
     */
    protected open val certificateBasedKeyExchangeStatusPublisher: CertificateBasedKeyExchangeStatusPublisher =
        CertificateBasedKeyExchangeStatusPublisher()

    protected val componentScope = CoroutineScope(componentDispatcher)
    protected val keyExchangeStatusPublisher = KeyExchangeStatusPublisher()
    private val statusPublisher = AuthenticationStatusPublisher()

    /**
     * The lock on the component serializes token access, so a refresh and a read cannot
     * interleave. runBlocking blocks the calling thread until the fetch on the component
     * dispatcher returns.
     */
    private fun getToken(
        cache: TokenRepository.TokenCache,
        refresh: Boolean
    ): String? =
        synchronized(this) {
            when (
                val token = runBlocking {
                    // Invalidating first makes get() fetch a new token instead of returning the
                    // cached one.
                    if (refresh) {
                        cache.invalidate()
                    }
                    withContext(componentScope.coroutineContext) { cache.get() }
                }
            ) {
                is TokenRepository.Result.Success -> { token.token }
                is TokenRepository.Result.Failure -> {
                    // Failures are logged and turned into null. Callers then fall back to empty
                    // credentials.
                    Timber.w(token.description)
                    null
                }
            }
        }

    fun getUserToken(refresh: Boolean = false) = getToken(tokens.userScope, refresh)

    fun getDeviceToken(refresh: Boolean = false) = getToken(tokens.deviceScope, refresh)

    /**
     * Initialized after componentScope in declaration order. It reads config and
     * preferenceStorage, which the constructor already set.
     */
    private val tokens = createTokenRepository(
        {
            // Each invocation reads serialId afresh, with null treated as empty. A serialId of
            // "42" gives issuer = baseUrl + "devices/42". With no serialId it ends in
            // "devices/".
            TokenConfiguration(
                endpoint = config.tokenUri,
                issuer = Constants.TokenConfig.baseUrl +
                    Constants.TokenConfig.devices +
                    "/" +
                    preferenceStorage.accountStatus.serialId.orEmpty(),
                userScope = TokenConfiguration.Scope(
                    scope = Constants.TokenConfig.baseUrl + Constants.TokenConfig.users,
                    subject = Constants.TokenConfig.subject
                ),
                deviceScope = TokenConfiguration.Scope(
                    scope = Constants.TokenConfig.baseUrl + Constants.TokenConfig.devices,
                    subject = Constants.TokenConfig.subject
                )
            )
        }
    )

    private var paused = false

    /**
     * Registers an observer for authentication start, pause and completion callbacks.
     */
    fun registerObserver(observer: Observer) = statusPublisher.register(observer)

    /**
     * Clean up and prevent memory leakage by unregistering an existing observer when it is no
     * longer attached to the publisher.
     */
    fun unregisterObserver(observer: Observer) = statusPublisher.unregister(observer)

    /**
     * Registers an observer for key exchange callbacks.
     */
    fun registerObserver(observer: KeyExchange.Observer) = keyExchangeStatusPublisher.register(observer)

    /**
     * Clean up and prevent memory leakage by unregistering an existing observer when it is no
     * longer attached to the publisher.
     */
    fun unregisterObserver(observer: KeyExchange.Observer) = keyExchangeStatusPublisher.unregister(observer)

    fun registerObserver(observer: CertificateAuthentication.Observer) = certificateBasedKeyExchangeStatusPublisher.register(observer)
    /**
     * Clean up and prevent memory leakage by unregistering an existing observer when it is no
     * longer attached to the publisher.
     */
    fun unregisterObserver(observer: CertificateAuthentication.Observer) = certificateBasedKeyExchangeStatusPublisher.unregister(observer)

    class CertificateBasedKeyExchangeStatusPublisher : CertificateAuthentication.Observer {

        private val observers = mutableListOf<CertificateAuthentication.Observer>()

        fun register(observer: CertificateAuthentication.Observer): Unit =
            synchronized(this) {
                // Duplicates are kept: the same observer added twice gets each callback twice, and
                // one unregister removes only one copy.
                observers.add(observer)
            }

        fun unregister(observer: CertificateAuthentication.Observer): Unit =
            synchronized(this) {
                observers.remove(observer)
            }

        // Callbacks run while holding the lock. An observer that registers or unregisters from
        // inside a callback on the same thread changes the list during forEach and gets
        // ConcurrentModificationException. From another thread, that call blocks until delivery
        // ends.
        override fun onStep(step: CertificateAuthentication.Step) = synchronized(this) {
            super.onStep(step)
            observers.forEach {
                it.onStep(step)
            }
        }

        override fun onFailure() = synchronized(this) {
            super.onFailure()
            observers.forEach {
                it.onFailure()
            }
        }

    }

    /**
     * Same locking and duplicate rules as the certificate publisher above.
     */
    protected class KeyExchangeStatusPublisher : KeyExchange.Observer() {

        private val observers = mutableListOf<KeyExchange.Observer>()

        fun register(observer: KeyExchange.Observer): Unit =
            synchronized(this) {
                observers.add(observer)
            }

        fun unregister(observer: KeyExchange.Observer): Unit =
            synchronized(this) {
                observers.remove(observer)
            }

        override fun onResult(result: KeyExchange.Result) = synchronized(this) {
            super.onResult(result)
            observers.forEach {
                it.onResult(result)
            }
        }

        override fun onStep(step: KeyExchange.Step) = synchronized(this) {
            super.onStep(step)
            observers.forEach {
                it.onStep(step)
            }
        }
    }

    /**
     * Receives the component's start, pause and completion events and fans them out to registered
     * observers under one lock.
     */
    protected class AuthenticationStatusPublisher : Observer {

        private val observers = mutableListOf<Observer>()

        fun register(observer: Observer): Unit =
            synchronized(this) {
                observers.add(observer)
            }

        fun unregister(observer: Observer): Unit =
            synchronized(this) {
                observers.remove(observer)
            }

        override fun onAuthenticationPause(reason: PauseReason) = synchronized(this) {
            observers.forEach {
                it.onAuthenticationPause(reason)
            }
        }

        override fun onAuthenticationStart() = synchronized(this) {
            observers.forEach {
                it.onAuthenticationStart()
            }
        }

        /**
         * The deprecated no-argument callback fires only on Success, and after the reason-based
         * one, so older observers never hear of failures.
         */
        override fun onAuthenticationComplete(reason: CompleteReason) = synchronized(this) {
            observers.forEach {
                it.onAuthenticationComplete(reason)
            }
            if (reason == CompleteReason.Success) {
                onAuthenticationComplete()
            }
        }

        override fun onAuthenticationComplete() = synchronized(this) {
            observers.forEach {
                it.onAuthenticationComplete()
            }
        }
    }

    private object Constants {
        /**
         * Fixed username paired with the device token in getLogin.
         */
        const val loginUsername = "IMA_OAUTH_ACCESS_TOKEN"

        object TokenConfig {
            const val baseUrl = "https://www.vendor.example/"
            const val users = "users"
            const val devices = "devices"
            const val subject = "device.vendor.example"
        }
    }

    companion object {
        /**
         * Create the appropriate authentication engine on which to initiate remote setup or key
         * exchange process, based on the availability of the local core.
         */
        @JvmStatic
        fun create(
            service: LifecycleService,
            executor: Executor,
            remoteServiceMessagingComponent: IRemoteServiceMessagingComponent
        ): AuthenticationComponent {

            val preferenceStorage = DatabaseComponentFactory
                .getDatabaseComponent().preferenceStorage
            // All component coroutines, including token fetches, run on this executor.
            val dispatcher = executor.asCoroutineDispatcher()

            // A core-based component is chosen when the core is present. Otherwise a manual
            // component is used, which receives a migration step to run via the given lambda.
            val component = if (CoreValidator.isCoreAvailable()) {
                AutomaticAuthenticationComponent(
                    service,
                    preferenceStorage,
                    dispatcher
                )
            } else {
                ManualAuthenticationComponent(
                    remoteServiceMessagingComponent,
                    preferenceStorage,
                    dispatcher,
                    { XpmfKeyMigrator(service).migrateIfNeeded() }
                )
            }

            // Registered before returning, so the factory already holds the component when the
            // caller receives it.
            CredentialsFactory.authenticationComponent = component

            return component
        }
    }
}
