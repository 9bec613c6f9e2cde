/*
 * Moshi reads the JSON field "d" of this response into one Automobile.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json

data class PostAutomobileResponse(@Json(name = "d") val automobile: Automobile)
