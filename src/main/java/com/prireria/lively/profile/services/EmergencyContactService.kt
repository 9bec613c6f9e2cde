/*
 * Declares the contacts endpoints relative to the profile base URL. PUT and DELETE put the id
 * inside quotes in the path, so id abc becomes Contacts('abc'). The returned Calls do nothing
 * until the caller executes or enqueues them.
 */
package com.prireria.lively.profile.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface EmergencyContactService {

    @GET("Contacts")
    fun getAll(
    ): Call<GetContactsResponse>

    @POST("Contacts")
    fun add(
        @Body contact: EmergencyContact
    ): Call<PostContactsResponse>

    @PUT("Contacts('{id}')")
    fun update(
        @Path(value = "id") id: String,
        @Body contact: EmergencyContact
    ): Call<PostContactsResponse>

    @DELETE("Contacts('{id}')")
    fun delete(@Path(value = "id") id: String): Call<PostContactsResponse>
}
