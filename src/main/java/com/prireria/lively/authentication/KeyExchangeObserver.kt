package com.prireria.lively.authentication

import android.content.Context
import android.os.Handler
import com.cydatia.handsets.auth.keyexchange.KeyExchange

/**
 * The key exchange observer specific to Lively, where the observer callback runs on the
 * UI thread for easy use.
 */
class KeyExchangeObserver(context: Context, private val callback: Callback) : KeyExchange.Observer() {
    /**
     * Created on first result and bound to the main looper, so every callback method runs on the
     * UI thread.
     */
    private val handler by lazy { Handler(context.mainLooper) }

    override fun onStep(step: KeyExchange.Step) {
        // no-op
    }

    override fun onResult(result: KeyExchange.Result) {
        // The callback is picked here and then posted to the main thread.
        val function: () -> Unit = when (result) {
            is KeyExchange.Result.Success.ConfirmCode -> callback::onSuccess
            is KeyExchange.Result.Success.SendKeys -> { { callback.onGetOtc(result.serialId) } }
            is KeyExchange.Result.Failure.BadMdn -> callback::onBadMdn
            is KeyExchange.Result.Failure.BadCode -> callback::onBadOtc
            is KeyExchange.Result.Failure.ExpiredCode -> callback::onExpiredOtc
            is KeyExchange.Result.Failure.GeneralError -> { { callback.onGeneralError(result.errorCode) } }
            is KeyExchange.Result.Failure.Other -> callback::onFailure
        }
        // The callback runs later on the main thread, never synchronously inside onResult.
        handler.post(function)
    }

    interface Callback {
        fun onSuccess()
        fun onGetOtc(serialId: String)
        fun onBadMdn()
        fun onBadOtc()
        fun onExpiredOtc()
        fun onFailure()
        fun onGeneralError(errorCode: String)
    }
}
