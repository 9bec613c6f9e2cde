/*
 * Request body for the Keys PUT. Unlike ByodKeysBody it also carries the MDN, because this
 * endpoint's path holds the device ID instead.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KeysBody(
        @Json(name = "Mdn")
        val mdn: String,
        @Json(name = "PublicKey")
        val publicKey: PublicJsonWebKey,
        @Json(name = "SymmetricKey")
        val symmetricKey: SymmetricJsonWebKey
)
