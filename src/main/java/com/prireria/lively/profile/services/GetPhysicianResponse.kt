/*
 * Moshi reads the JSON field "d" into the physicians array.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json

data class GetPhysicianResponse(@Json(name = "d") val physicians: Array<Physician>)
