/*
 * Retrofit calls to create, list, update and delete medications; add, delete and update return
 * PostMedicationResponse, while getAll returns GetMedicationResponse.
 */
package com.prireria.lively.profile.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MedicationService {
    @POST("Medications")
    fun add(@Body medication: Medication): Call<PostMedicationResponse>

    /**
     * The id fills the quoted key, so id 42 requests Medications('42').
     */
    @DELETE("Medications('{id}')")
    fun delete(@Path("id") id: String): Call<PostMedicationResponse>

    @GET("Medications")
    fun getAll(): Call<GetMedicationResponse>

    @PUT("Medications('{id}')")
    fun update(@Path("id") id: String, @Body medication: Medication): Call<PostMedicationResponse>
}
