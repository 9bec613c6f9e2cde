/*
 * JSON web token header holding the signing algorithm and token type.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header(@Json(name = "alg") val algorithm: String, @Json(name = "typ") val type: String)
