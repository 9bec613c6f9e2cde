/*
 * Retrofit endpoints for grants: getAll decodes the grant list into GrantResponse, while addGrant
 * and delete target one path and send the permission codes as a JSON array body, returning the raw
 * response.
 */
package com.prireria.lively.link.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

internal interface GrantsService {

    @GET("invitation_odata.svc/Grants")
    fun getAll(): Call<GrantResponse>

    @POST("invitation.svc/{id}/grants/{invited_id}")
    fun addGrant(@Path(value = "id") id: String,@Path(value = "invited_id") invitedId: String,@Body  permissions: Array<Int>):
            Call<ResponseBody>

    @HTTP(method = "DELETE", path = "invitation.svc/{id}/grants/{invited_id}", hasBody = true)
    fun delete(@Path(value = "id") id: String,@Path(value = "invited_id") invitedId: String,@Body  permissions: Array<Int>):
            Call<ResponseBody>

}
