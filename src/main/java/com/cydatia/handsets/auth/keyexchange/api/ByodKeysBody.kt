/*
 * Request body for the user-sms PUT. Moshi writes the two keys under the JSON names PublicKey and
 * SymmetricKey through the generated ByodKeysBodyJsonAdapter.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ByodKeysBody(
        @Json(name = "PublicKey")
        val publicKey: PublicJsonWebKey,
        @Json(name = "SymmetricKey")
        val symmetricKey: SymmetricJsonWebKey
)
