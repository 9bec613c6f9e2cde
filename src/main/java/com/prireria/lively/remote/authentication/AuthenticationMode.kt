/*
 * Two singleton authentication modes, Automatic and Normal, form a closed set.
 */
package com.prireria.lively.remote.authentication

sealed class AuthenticationMode {

	object Automatic : AuthenticationMode()

	object Normal : AuthenticationMode()

}
