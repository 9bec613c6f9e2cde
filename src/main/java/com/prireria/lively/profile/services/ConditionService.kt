/*
 * Declares the Retrofit calls for condition entries: listing all of them, adding one, and updating
 * or deleting one by id. The id fills the quoted key, so id abc targets Limitations('abc').
 */
package com.prireria.lively.profile.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ConditionService
{
    @GET("Limitations")
    fun getAll(): Call<GetConditionResponse>

    @PUT("Limitations('{id}')")
    fun update(@Path("id") id: String, @Body condition: Condition): Call<PostConditionResponse>

    @DELETE("Limitations('{id}')")
    fun delete(@Path("id") id: String): Call<PostConditionResponse>

    @POST("Limitations")
    fun add(@Body condition: Condition): Call<PostConditionResponse>
}
