/*
 * Retrofit interface that fetches the users invited under one id as an array of AcceptedInvite.
 */
package com.prireria.lively.link.services

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AcceptedInvitesService {
	@GET("invitation.svc/{id}/GetInvitedUsers")
	fun getAll(@Path("id") id: String): Call<Array<AcceptedInvite>>
}
