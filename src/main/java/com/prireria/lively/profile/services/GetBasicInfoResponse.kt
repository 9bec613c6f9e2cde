/*
 * Moshi reads the JSON field "d" into the basicInfo array.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json

data class GetBasicInfoResponse(@Json(name = "d") val basicInfo: Array<BasicInfo>)
