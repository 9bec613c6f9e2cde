/*
 * Request body: a JSON payload string plus its signature.
 */
package com.cydatia.handsets.auth.keyexchange

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DeviceCertificateRequest(val requestJson: String, val signature: String)
