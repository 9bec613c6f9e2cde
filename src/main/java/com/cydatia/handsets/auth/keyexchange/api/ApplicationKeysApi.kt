package com.cydatia.handsets.auth.keyexchange.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** Sends client keys to the server and confirms the one-time code. */
internal interface ApplicationKeysApi {

    @PUT("api/ApplicationKeys")
    public suspend fun putKeysToServer(@Body applicationKeysBody: ApplicationKeysBody)

    /**
     * The "deviceId" path segment carries the key request id, not a device identifier.
     */
    @POST("api/ApplicationKeys/{deviceId}")
    public suspend fun confirmOneTimeCode(
        @Body signedOtcBody: SignedOtcBody,
        @Path("deviceId") requestId: String,
    ): String
}
