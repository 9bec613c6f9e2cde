/*
 * Retrofit interface for the Keys endpoints. Both calls use the same deviceId path. The PUT
 * carries the key body, and the POST carries the one-time code as its body.
 */
package com.cydatia.handsets.auth.keyexchange.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface KeysApi {
    @PUT("api/Keys/{deviceId}")
    suspend fun putKeysToServer(@Body keysBody: KeysBody, @Path("deviceId") deviceId: String)

    @POST("api/Keys/{deviceId}")
    suspend fun confirmOneTimeCode(@Body oneTimeCode: String, @Path("deviceId") deviceId: String)
}
