/*
 * Holds one phone number with its integer type, serialized under the JSON keys Number and Type.
 */
package com.prireria.lively.contactsync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneNumber(
    @Json(name = "Number")
    val number: String,
    @Json(name = "Type")
    val numberType: Int
)
