package com.prireria.lively.profile.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface BasicInfoService
{
    @GET("ProfileInfo")
    fun getAll(): Call<GetBasicInfoResponse>

    @PUT("ProfileInfo('')")
    fun update( @Body basicInfo: BasicInfo): Call<GetBasicInfoResponse>

    @POST("ProfileInfo")
    fun add( @Body basicInfo: BasicInfo): Call<GetBasicInfoResponse>
}

// First word of the full name, or null when no full name is set
val BasicInfo.FirstName: String?
    get()
    {
        // split always returns at least one element, so first() never throws; an empty FullName
        // gives an empty string, not null.
        val splitName = FullName?.split(" ")

        return splitName?.first()
    }
