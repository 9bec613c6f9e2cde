/*
 * Models the JSON body of a one-time-code SMS, a single required code string, and parses it with a
 * Moshi instance built anew on each fromJson call.
 */
package com.cydatia.handsets.auth.keyexchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class OtcSms(
    @Json(name = "code") val code: String
) {

  companion object {

    fun fromJson(json: String): OtcSms? = Moshi.Builder()
        .build()
        .adapter(OtcSms::class.java)
        .fromJson(json)
  }
}
