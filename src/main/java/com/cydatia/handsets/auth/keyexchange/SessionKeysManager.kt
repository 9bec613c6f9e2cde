/*
 * Creates and holds one set of session keys, keeping only the public half of the generated pair
 * plus the symmetric key.
 */
package com.cydatia.handsets.auth.keyexchange

import com.cydatia.handsets.auth.crypto.Keys
import java.security.PublicKey
import javax.crypto.SecretKey
import timber.log.Timber

class SessionKeysManager {

  /**
   * Unset until generateSessionKeys succeeds; reading publicKey or symmetricKey before that
   * throws.
   */
  private lateinit var sessionKeys: SessionKeys

  internal val publicKey: PublicKey
    get() = sessionKeys.publicKey

  internal val symmetricKey: SecretKey
    get() = sessionKeys.symmetricKey

  /**
   * On any exception it logs and returns false, leaving any earlier keys in place.
   */
  fun generateSessionKeys(): Boolean = try {
    val keysPair = Keys().generate()
    val keyPair = keysPair.first
    val aesKey = keysPair.second
    val publicKey = keyPair.public
    sessionKeys = SessionKeys(
        publicKey = publicKey,
        symmetricKey = aesKey
    )
    true
  } catch (e: Exception) {
    Timber.e(e)
    false
  }
}
