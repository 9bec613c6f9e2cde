/*
 * Moshi reads the JSON field "d" of this response into one Condition.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json

data class PostConditionResponse(@Json(name = "d") val conditions: Condition)
