/*
 * Typed base for extra payloads attached to an AuthenticationStatus through its data field.
 */
package com.prireria.lively.remote.setup

sealed class AuthenticationStatusData<T>
