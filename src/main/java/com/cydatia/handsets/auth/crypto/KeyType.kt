/*
 * Key type names, which Moshi writes as "oct" and "RSA" through @Json.
 */
package com.cydatia.handsets.auth.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("EnumEntryName")
@JsonClass(generateAdapter = false)
enum class KeyType {
    @Json(name = "oct")
    Octet,
    @Json(name = "RSA")
    Rsa
}
