/*
 * Holds a signature and a code, both required strings, stored under capitalized JSON names.
 */
package com.cydatia.handsets.auth.keyexchange.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignedOtcBody(
    @Json(name = "Signature")
    val signature: String,
    @Json(name = "Code")
    val code: String
)
