/*
 * Runs manual device authentication through one of two key exchanges, an application one and a
 * BYOD-device one, which share a session keys manager and status publisher. start either finishes
 * at once with a serial id from keyMigrator or sends keys for the stored MDN. The observer
 * registered at construction feeds in new MDNs, one-time codes, resend requests, the exchange type
 * and a candidate serial id. Sending keys and confirming codes run as coroutines through one job
 * slot, so each new request cancels the one in flight.
 */
package com.prireria.lively.remote.authentication

import androidx.annotation.VisibleForTesting
import com.cydatia.handsets.auth.keyexchange.KeyExchange
import com.cydatia.handsets.auth.keyexchange.SessionKeysManager
import com.prireria.lively.application.ILivelyConfiguration
import com.prireria.lively.application.LivelyConfig
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.messaging.IRemoteServiceMessageObserver
import com.prireria.lively.remote.messaging.IRemoteServiceMessagingComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ManualAuthenticationComponent(
    remoteServiceMessagingComponent: IRemoteServiceMessagingComponent,
    preferenceStorage: IPreferenceStorage,
    componentDispatcher: CoroutineDispatcher,
    private val keyMigrator: () -> String?,
    createKeyExchange: (String,
        KeyExchange.Method,
        KeyExchange.Observer,
        SessionKeysManager
    ) -> KeyExchange = KeyExchange.Companion::create,
    config: ILivelyConfiguration = LivelyConfig.getInstance()
) : AuthenticationComponent(componentDispatcher, preferenceStorage, config) {

    private object Constants {
        const val applicationId = "lively-wearable"
    }

    private val sessionKeysManager = SessionKeysManager()

    /**
     * Both exchanges take the same sessionKeysManager, so whichever one runs uses the keys made in
     * sendKeys.
     */
    private val keyExchange: KeyExchange = createKeyExchange(
        config.keyStoreUri,
        KeyExchange.Method.Application(Constants.applicationId),
        keyExchangeStatusPublisher,
        sessionKeysManager
    )

    private val byodKeyExchange: KeyExchange = createKeyExchange(
        config.keyStoreUri,
        KeyExchange.Method.ByodDevice(),
        keyExchangeStatusPublisher,
        sessionKeysManager
    )

    /**
     * Holds the most recently launched request, so launch can cancel it.
     */
    private var job: Job? = null
    /**
     * false selects keyExchange and true selects byodKeyExchange, in both sendKeys and
     * confirmCode; only changeExchangeType sets it.
     */
    private var useSimKitExchange = false
    /**
     * Only the BYOD confirmCode receives this; the application exchange is given an empty string.
     */
    private var potentialSerialId = ""

    init {
        remoteServiceMessagingComponent.registerObserver(RemoteServiceMessageObserver())
    }

    override fun start() {
        // A migrated serial id completes authentication without a key exchange
        keyMigrator()?.also { serialId ->
            preferenceStorage.setSerialId(serialId)
            finish(CompleteReason.Success)
        } ?: preferenceStorage.accountStatus.also { accountStatus ->
            if (accountStatus.hasMdn()) {
                // Without a stored MDN, start does nothing and waits for onSetMdn.
                launch { sendKeys(accountStatus.mdn) }
            }
        }
    }

    private fun launch(block: suspend CoroutineScope.() -> Unit) {
        // Cancelling first keeps at most one request running; for example, a one-time code
        // arriving mid-send cancels that send.
        job?.cancel()
        job = componentScope.launch(block = block)
    }

    @VisibleForTesting
    internal suspend fun sendKeys(mdn: String) {
        // Every send makes new session keys, so a resend replaces the keys from an earlier
        // attempt.
        sessionKeysManager.generateSessionKeys()
        val result: KeyExchange.Result = if (!useSimKitExchange) {
            keyExchange.sendKeys(mdn)
        } else {
            byodKeyExchange.sendKeys(mdn)
        }
        when (result) {
            is KeyExchange.Result.Success -> {
                // Success only stores the MDN and leaves authentication open for a one-time code;
                // only a failure finishes here.
                preferenceStorage.setMdn(mdn)
            }
            is KeyExchange.Result.Failure -> finish(result.toCompleteReason())
        }
    }

    @VisibleForTesting
    internal suspend fun confirmCode(code: String) {
        val result: KeyExchange.Result = if (!useSimKitExchange) {
            keyExchange.confirmCode(code, "")
        } else {
            byodKeyExchange.confirmCode(code, potentialSerialId)
        }
        // Only a ConfirmCode success stores the serial id and clears the stored potential serial
        // id.
        if (result is KeyExchange.Result.Success.ConfirmCode) {
            preferenceStorage.setPotentialSerialId("")
            preferenceStorage.setSerialId(result.serialId)
        }
        // finish runs for every confirmation result, so one code attempt always ends the flow.
        finish(result.toCompleteReason())
    }

    @VisibleForTesting
    inner class RemoteServiceMessageObserver : IRemoteServiceMessageObserver {

        override fun onSetMdn(mdn: String?) {
            // Both null and empty MDNs are ignored, so a running request is not cancelled.
            if (!mdn.isNullOrEmpty()) {
                launch { sendKeys(mdn) }
            } else {
                Timber.w("Provided MDN is empty, ignoring")
            }
        }

        override fun onSetOneTimeCode(oneTimeCode: String?) {
            if (!oneTimeCode.isNullOrEmpty()) {
                launch { confirmCode(oneTimeCode) }
            } else {
                Timber.w("Provided OTC is empty, ignoring")
            }
        }

        override fun onResendKeys() {
            // A resend reruns start, so migration is checked again and the stored MDN is used.
            start()
        }

        override fun changeExchangeType(useSimCardKitExchange: Boolean) {
            preferenceStorage.setUsingSimKitAuthentication(useSimCardKitExchange)
            // The flag is saved to preferences and also set in memory, and the in-memory value
            // picks the exchange for the next request.
            this@ManualAuthenticationComponent.useSimKitExchange = useSimCardKitExchange
        }

        override fun setPotentialSerialId(serialId: String) {
            potentialSerialId = serialId
        }
    }
}
