/*
 * Moshi reads the JSON field "d" into the conditions array.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json

data class GetConditionResponse(@Json(name = "d") val conditions: Array<Condition>)
