/*
 * Holds four payload claims under short JSON keys; generateAdapter true makes Moshi use
 * PayloadJsonAdapter for them.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payload(
    @Json(name = "iss") val issuer: String,
    @Json(name = "aud") val audience: String,
    @Json(name = "sub") val subject: String,
    @Json(name = "exp") val expiration: Long
)
