/*
 * Wraps the Grant array that the JSON holds under the key "value", exposed in Kotlin as grants.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GrantResponse(
    @Json(name = "value")
    var grants: Array<Grant>
)
