/*
 * Moshi model of the token endpoint's JSON reply; every key is required because no property has a
 * default.
 */
package com.cydatia.handsets.auth.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Token(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "scope") val scope: String,
    @Json(name = "expires_in") val expiresIn: Long
)
