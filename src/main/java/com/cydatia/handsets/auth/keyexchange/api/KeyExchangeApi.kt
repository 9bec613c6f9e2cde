/*
 * Contract for the key-exchange clients: first send the keys for an MDN, then confirm a one-time
 * code, which returns the identifier the confirmation was addressed to.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey

internal interface KeyExchangeApi {

    suspend fun sendKeys(
            mdn: String,
            publicJwk: PublicJsonWebKey,
            symmetricJwk: SymmetricJsonWebKey
    )

    suspend fun confirmCode(code: String): String
}
