/*
 * Declares the Retrofit calls for address records: list all, create, replace and delete. Update
 * and delete put the id in quotes inside parentheses in the path, as in Addresses('42').
 */
package com.prireria.lively.profile.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AddressService {
    @GET("Addresses")
    fun getAll(): Call<GetAddressResponse>

    @POST("Addresses")
    fun add(@Body address: Address): Call<PostAddressResponse>

    @PUT("Addresses('{id}')")
    fun update(@Path("id") id: String, @Body address: Address): Call<PostAddressResponse>

    @DELETE("Addresses('{id}')")
    fun delete(@Path("id") id: String): Call<PostAddressResponse>
}
