/*
 * Declares Retrofit calls to list, add, update and delete physicians; add, update and delete share
 * one response type.
 */
package com.prireria.lively.profile.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PhysicianService {
  @GET("Physicians")
  fun getAll(): Call<GetPhysicianResponse>


  @POST("Physicians")
  fun add (@Body contact: Physician): Call<PostPhysicianResponse>

  /**
   * The id is inserted between the quotes in the path.
   */
  @PUT("Physicians('{id}')")
  fun update (@Path("id") id: String, @Body contact: Physician): Call<PostPhysicianResponse>

  @DELETE("Physicians('{id}')")
  fun delete (@Path("id") id: String): Call<PostPhysicianResponse>

}
