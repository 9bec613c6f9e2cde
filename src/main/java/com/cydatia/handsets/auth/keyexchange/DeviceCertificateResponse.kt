/*
 * Server reply to the certificate upload, holding only a nonce.
 */
package com.cydatia.handsets.auth.keyexchange

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DeviceCertificateResponse(val nonce: String)
