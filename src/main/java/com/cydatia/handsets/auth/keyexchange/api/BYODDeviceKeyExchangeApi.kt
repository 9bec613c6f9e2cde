/*
 * Public string constants for key-exchange status messages and SIM error codes; the codes are
 * numeric strings, for example accountSimError is "2", not an Int.
 */
package com.cydatia.handsets.auth.keyexchange.api

public const val keyExchangeDisabledMessage: String = "User SMS Key Exchange not enabled in this environment."

public const val otcExpiredMessage: String = "User SMS Key Exchange saga not found or expired."

public const val featureMaskUpdateMessage: String = "Device needs feature mask update"

public const val wrongSerialIdMessage: String = "Wrong SerialId"

public const val defaultSimError: String = "0"

public const val accountSimError: String = "2"

public const val networkSimError: String = "3"

public const val softwareSimError: String = "10"

public const val infrastructureSimError: String = "11"
