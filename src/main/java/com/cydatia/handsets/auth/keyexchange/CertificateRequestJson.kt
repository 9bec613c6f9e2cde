package com.cydatia.handsets.auth.keyexchange

import com.squareup.moshi.JsonClass

/**
 * JSON body holding a serial ID, a certificate format name and a list of certificate strings.
 */
@JsonClass(generateAdapter = true)
internal data class CertificateRequestJson(
    val serialId: String,
    val certificateFormat: String,
    val certificates: List<String>
)
