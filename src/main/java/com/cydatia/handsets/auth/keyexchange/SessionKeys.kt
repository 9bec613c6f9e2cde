/*
 * Pairs the session's public key with its symmetric key.
 */
package com.cydatia.handsets.auth.keyexchange

import java.security.PublicKey
import javax.crypto.SecretKey

data class SessionKeys(val publicKey: PublicKey,
    val symmetricKey: SecretKey)
