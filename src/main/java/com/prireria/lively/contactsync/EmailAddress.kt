/*
 * Holds one email address with its integer type, serialized under the JSON keys Email and Type.
 */
package com.prireria.lively.contactsync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailAddress(
    @Json(name = "Email")
    val emailAddress: String,
    @Json(name = "Type")
    val type: Int
)
