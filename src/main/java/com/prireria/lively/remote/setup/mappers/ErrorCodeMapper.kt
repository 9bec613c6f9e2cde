/*
 * Turns an optional completion reason into a numeric error code, or null when there is none to
 * report. A key-generation failure in the key exchange gives 4, and the other four listed
 * key-exchange failures give 5. Success, a null reason and the remaining failures give null.
 */
package com.prireria.lively.remote.setup.mappers

import com.prireria.lively.remote.authentication.AuthenticationComponent
import kotlin.jvm.JvmStatic

object ErrorCodeMapper {

    @JvmStatic
    fun map(reason: AuthenticationComponent.CompleteReason?): Int? {
        // The when lists every case without an else, so any new CompleteReason must be added here
        // before this compiles.
        return when (reason) {
            null,
            AuthenticationComponent.CompleteReason.Success,
            AuthenticationComponent.CompleteReason.FailureNoMdn,
            AuthenticationComponent.CompleteReason.FailureNoImei,
            AuthenticationComponent.CompleteReason.FailureLegacyKeyExchange,
            AuthenticationComponent.CompleteReason.FailureRetiredDevice -> {
                null
            }
            AuthenticationComponent.CompleteReason.FailureKeyExchangeKeyGeneration -> {
                4
            }
            AuthenticationComponent.CompleteReason.FailureKeyExchangeKeyPut,
            AuthenticationComponent.CompleteReason.FailureKeyExchangeNoSms,
            AuthenticationComponent.CompleteReason.FailureKeyExchangeDecrypt,
            AuthenticationComponent.CompleteReason.FailureKeyExchangeConfirm -> {
                5
            }
        }
    }
}
