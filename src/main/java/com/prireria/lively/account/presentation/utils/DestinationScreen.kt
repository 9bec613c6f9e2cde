/*
 * Closed set of destinations, each object fixing the route string for its screen.
 */
package com.prireria.lively.account.presentation.utils

sealed class DestinationScreen(val route: String) {
    object ForgotPassword : DestinationScreen("forgotPassword")
    object ForgotPasswordResult : DestinationScreen("forgotPasswordResult")
}
