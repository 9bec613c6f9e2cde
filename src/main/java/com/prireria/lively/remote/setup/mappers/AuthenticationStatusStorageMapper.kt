/*
 * Converts authentication pause and completion reasons into AuthenticationStatus values. Each
 * pause reason maps to its own paused status. A successful completion maps to Success, and every
 * other completion reason maps to Failed with the reason attached.
 */
package com.prireria.lively.remote.setup.mappers

import com.prireria.lively.remote.authentication.AuthenticationComponent
import com.prireria.lively.remote.setup.AuthenticationStatus
import com.prireria.lively.remote.setup.CompletionAuthenticationStatusData
import kotlin.jvm.JvmStatic

object AuthenticationStatusStorageMapper {

    @JvmStatic
    fun map(reason: AuthenticationComponent.PauseReason): AuthenticationStatus =
            when (reason) {
                AuthenticationComponent.PauseReason.WaitingForSim -> {
                    AuthenticationStatus.PausedSim
                }
                AuthenticationComponent.PauseReason.WaitingForNetwork -> {
                    AuthenticationStatus.PausedNetwork
                }
            }

    @JvmStatic
    fun map(reason: AuthenticationComponent.CompleteReason): AuthenticationStatus =
            when (reason) {
                AuthenticationComponent.CompleteReason.Success -> {
                    AuthenticationStatus.Success
                }
                else -> {
                    // The reason goes into Failed's data property, so callers read which failure
                    // happened from that data rather than from the status itself.
                    AuthenticationStatus.Failed.apply {
                        data = CompletionAuthenticationStatusData(reason)
                    }
                }
            }
}
