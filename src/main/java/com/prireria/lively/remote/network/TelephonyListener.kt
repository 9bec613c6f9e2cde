package com.prireria.lively.remote.network

/**
 * Start and stop contract for listeners of telephony state changes.
 */
interface TelephonyListener {

  /**
   * Start listening for telephony state changes
   */
  fun startListening()

  /**
   * Stop listening for telephony state changes
   */
  fun stopListening()
}
