/*
 * Maps each AuthenticationStatus to a fixed notification description: an icon, a title, short and
 * long text resource IDs and an optional auto-dismiss timeout in milliseconds. Callers go through
 * from(), which returns the singleton named like the status; any data attached to the status is
 * ignored. Success alone times out, after 300000 ms.
 */
package com.prireria.lively.remote.notifications

import com.prireria.lively.R
import com.prireria.lively.remote.setup.AuthenticationStatus
import org.threeten.bp.Duration

sealed class PhoneSetupStatusNotification(
    val shortText: Int,
    val longText: Int,
    val timeoutAfter: Long?
) {
    val icon: Int = R.drawable.ic_setup
    val title: Int = R.string.phone_status_setup_title

    companion object {
        /**
         * The when covers the sealed status type with no else branch, so adding a status fails to
         * compile until a case is added here.
         */
        @JvmStatic
        fun from(status: AuthenticationStatus) = when (status) {
            is AuthenticationStatus.Started -> Started
            is AuthenticationStatus.PausedSim -> PausedSim
            is AuthenticationStatus.PausedNetwork -> PausedNetwork
            is AuthenticationStatus.Success -> Success
            is AuthenticationStatus.Failed -> Failed
        }
    }

    object Started : PhoneSetupStatusNotification(R.string.phone_status_setup_start, R.string.phone_status_setup_start, null)
    object PausedSim : PhoneSetupStatusNotification(R.string.phone_status_setup_pause_title, R.string.phone_status_setup_pause_sim, null)
    object PausedNetwork : PhoneSetupStatusNotification(R.string.phone_status_setup_pause_title, R.string.phone_status_setup_pause_network, null)
    object Success : PhoneSetupStatusNotification(R.string.phone_status_setup_complete_success, R.string.phone_status_setup_complete_success, Duration.ofMinutes(5).toMillis())
    object Failed : PhoneSetupStatusNotification(R.string.phone_status_setup_complete_failure, R.string.phone_status_setup_complete_failure, null)
}
