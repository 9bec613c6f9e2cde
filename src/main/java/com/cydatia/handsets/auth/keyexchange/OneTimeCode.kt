/*
 * Holds a one-time code, either as given or as encrypted SMS JSON that is decoded on each get.
 */
package com.cydatia.handsets.auth.keyexchange

import com.cydatia.handsets.auth.crypto.decrypt
import timber.log.Timber

abstract class OneTimeCode private constructor() {

  abstract fun get(): String

  companion object {

    fun fromRaw(code: String): OneTimeCode = object : OneTimeCode() {

      override fun get() = code
    }

    fun fromEncrypted(encrypted: String): OneTimeCode = object : OneTimeCode() {

      // Decrypts and parses again on every call; if decrypt or fromJson returns null, the result
      // is an empty string and a warning is logged.
      override fun get() = decrypt(encrypted)?.let {
        OtcSms.fromJson(it)?.code
      } ?: "".also { Timber.w("Failed to parse OTC SMS!") }
    }
  }
}
