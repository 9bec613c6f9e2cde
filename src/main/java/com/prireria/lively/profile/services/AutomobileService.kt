/*
 * Declares the Retrofit calls for vehicle records, in the same shape as AddressService: list all,
 * create, replace and delete. For update and delete the id goes inside quotes and parentheses, as
 * in Automobiles('7').
 */
package com.prireria.lively.profile.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AutomobileService {
    @GET("Automobiles")
    fun getAll(): Call<GetAutomobileResponse>

    @POST("Automobiles")
    fun add(@Body automobile: Automobile): Call<PostAutomobileResponse>

    @PUT("Automobiles('{id}')")
    fun update(@Path("id") id: String, @Body automobile: Automobile): Call<PostAutomobileResponse>

    @DELETE("Automobiles('{id}')")
    fun delete(@Path("id") id: String): Call<PostAutomobileResponse>
}
