/*
 * Lists four key operations, which Moshi's standard enum adapter writes as the lowercase Json
 * names.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Operation {
    @Json(name = "sign")
    Sign,
    @Json(name = "verify")
    Verify,
    @Json(name = "encrypt")
    Encrypt,
    @Json(name = "decrypt")
    Decrypt
}
