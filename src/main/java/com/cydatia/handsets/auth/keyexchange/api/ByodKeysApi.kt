/*
 * Retrofit interface for the user-sms endpoints. The PUT uploads the key body under an MDN and
 * returns the serial ID as a string. The POST sends that ID and the code as path segments.
 */
package com.cydatia.handsets.auth.keyexchange.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface ByodKeysApi {
    @PUT("api/user-sms/{deviceMDN}")
    suspend fun putKeysToServer(@Body keysBody: ByodKeysBody, @Path("deviceMDN") deviceId: String): String

    @POST("api/user-sms/{serialID}/{oneTimeCode}")
    suspend fun confirmOneTimeCode(@Path("serialID") serialID: String, @Path("oneTimeCode") oneTimeCode: String)
}
