/*
 * Request body for uploading client keys, written and read by Moshi under PascalCase JSON names
 * such as AppType and KeyRequestId rather than the Kotlin property names.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.cydatia.handsets.auth.crypto.PublicJsonWebKey
import com.cydatia.handsets.auth.crypto.SymmetricJsonWebKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApplicationKeysBody(
    @Json(name = "AppType") val appType: String,
    @Json(name = "KeyRequestId") val keyRequestId: String,
    @Json(name = "Mdn") val mdn: String,
    @Json(name = "PublicKey") val publicKey: PublicJsonWebKey,
    @Json(name = "SymmetricKey") val symmetricKey: SymmetricJsonWebKey,
)
