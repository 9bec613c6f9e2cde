/*
 * Completion payload holding the CompleteReason; instances with equal reasons compare equal.
 */
package com.prireria.lively.remote.setup

import com.prireria.lively.remote.authentication.AuthenticationComponent

data class CompletionAuthenticationStatusData(
    val reason: AuthenticationComponent.CompleteReason) : AuthenticationStatusData<AuthenticationComponent.CompleteReason>()
