/*
 * Declares Retrofit endpoints for listing, resending, sending and cancelling invitations. Only
 * getAll returns a parsed body.
 */
package com.prireria.lively.link.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface PendingInviteService {
  @GET("invitation_odata.svc/Invitations")
  fun getAll(): Call<PendingInviteResponse>

  @POST("invitation.svc/ReSend")
  fun resendInvite(@Body invitationId: String): Call<ResponseBody>

  @HTTP(method = "DELETE", path = "invitation.svc/CancelInvitation", hasBody = true)
  fun delete(@Body body: PendingInviteDeleteData): Call<ResponseBody>

  @POST("invitation.svc/Invite")
  fun sendInvite(@Body invite: Invite): Call<ResponseBody>

}
