/*
 * Moshi reads the JSON field "d" of this response into one Physician.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json

data class PostPhysicianResponse(@Json(name = "d") val physician: Physician)
