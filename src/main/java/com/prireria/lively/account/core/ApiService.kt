package com.prireria.lively.account.core

import com.prireria.lively.account.data.model.SignInResponse
import com.prireria.lively.application.LivelyConfig

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Api service interface that describes all endpoint to make the calls through Network Client
 */
interface ApiService {

    /**
     * Function to sign-in
     * @param authorization: Authorization header
     * @param body: Body
     */
    @ApiAnnotation(ApiType.AUTH)
    @POST("OAuth2/token")
    suspend fun signIn(
        @Header("Authorization") authorization: String = "Basic " + LivelyConfig.getInstance().accountServiceToken,
        @Body body: RequestBody,
    ): Response<SignInResponse>

    /**
     * Function to forgot password
     * @param authorization: Authorization header
     * @param email: email to base64 encode
     */
    @ApiAnnotation(ApiType.PASSWORD)
    @DELETE("/smartphones/logins.svc/{base64Email}/password")
    suspend fun forgotPassword(
        @Header("Authorization") authorization: String = "Basic " + LivelyConfig.getInstance().accountServiceToken,
        @Path("base64Email") email: String,
    ): Response<Void>

    /**
     * Function to get the account overview
     * @param accountId: account to retrieve
     * @param tokenAccount: Authorization header
     */
    @ApiAnnotation(ApiType.ACCOUNT)
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("api/v1/{accountId}/AccountOverview")
    suspend fun accountOverview(
        @Path("accountId") accountId: String,
        @Header("Authorization") tokenAccount: String
    ): Response<Unit>
}
