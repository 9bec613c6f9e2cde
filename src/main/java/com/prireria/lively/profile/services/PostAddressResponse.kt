/*
 * Maps a response's JSON field d onto address through Moshi.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json

data class PostAddressResponse(@Json(name = "d") val address: Address)
