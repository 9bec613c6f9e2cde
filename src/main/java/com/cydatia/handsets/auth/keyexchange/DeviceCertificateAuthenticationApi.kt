/*
 * Retrofit endpoints for device certificates: a POST that submits certificates and returns a
 * parsed response, and a PUT that sends keys to a serial ID.
 */
package com.cydatia.handsets.auth.keyexchange

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface DeviceCertificateAuthenticationApi {

    @POST("api/device-certificate")
    suspend fun sendCertificates(
        @Body deviceCertificateRequest: DeviceCertificateRequest,
    ): DeviceCertificateResponse

    /**
     * Response<Void> gives the HTTP status without parsing a body. serialId fills the {serialId}
     * path segment.
     */
    @PUT("api/device-certificate/{serialId}")
    suspend fun sendKeys(
        @Body deviceCertificateRequest: DeviceCertificateRequest,
        @Path("serialId") serialId: String,
    ): Response<Void>
}
