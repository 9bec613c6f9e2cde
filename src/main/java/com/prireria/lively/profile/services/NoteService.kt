/*
 * Declares Retrofit calls to list, add, update and delete notes; each Call runs only once executed
 * or enqueued.
 */
package com.prireria.lively.profile.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NoteService {
  @GET("Requests")
  fun getAll(): Call<GetNoteResponse>

  @POST("Requests")
  fun add (@Body note: Note): Call<PostNoteResponse>

  /**
   * The id is inserted between the quotes in the path.
   */
  @PUT("Requests('{id}')")
  fun update (@Path("id") id: String, @Body note: Note): Call<PostNoteResponse>

  @DELETE("Requests('{id}')")
  fun delete (@Path("id") id: String): Call<PostNoteResponse>

}
