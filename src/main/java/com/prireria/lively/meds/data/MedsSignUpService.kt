/*
 * Declares the POST endpoints, relative to the base URL set in MedsServiceFactory, for sign-up,
 * account sync, listing prescriptions, and archiving or unarchiving a prescription. Both graphql
 * calls hit the same path and differ only in their request body, yet both are parsed into the same
 * response type.
 */
package com.prireria.lively.meds.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MedsSignUpService {

    @POST("integrations/MyMeds/signup")
    fun getMedsIntegrationSignUpUrl(
    ): Call<SignUpIntegrationResponse>

    @POST("graphql")
    @Headers("Content-Type: application/json")
    fun syncAccountStatus(
        @Body accountStatusQuery: AccountStatusQuery
    ): Call<LivelyMedsSyncSignup>

    @POST("prescription/archive")
    @Headers("Content-Type: application/json")
    fun setArchive(
        @Body prescriptionsArchiveQuery: PrescriptionsArchiveQuery
    ): Call<Any>

    @POST("prescription/unarchive")
    @Headers("Content-Type: application/json")
    fun setUnarchive(
        @Body prescriptionsArchiveQuery: PrescriptionsArchiveQuery
    ): Call<Any>

    @POST("graphql")
    @Headers("Content-Type: application/json")
    fun getPrescriptions(
        @Body prescriptionsQuery: PrescriptionsQuery
    ): Call<LivelyMedsSyncSignup>

}
