/*
 * Lists the setup states as singleton objects, each able to carry an optional payload that only
 * code inside this module can set.
 */
package com.prireria.lively.remote.setup

sealed class AuthenticationStatus {
    object Started : AuthenticationStatus()
    object PausedSim : AuthenticationStatus()
    object PausedNetwork : AuthenticationStatus()
    object Success : AuthenticationStatus()
    object Failed : AuthenticationStatus()

    var data: AuthenticationStatusData<*>? = null
        internal set
}
