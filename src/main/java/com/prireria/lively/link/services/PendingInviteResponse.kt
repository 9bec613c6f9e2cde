/*
 * Wraps the invitation list that the JSON carries under the key "value".
 */
package com.prireria.lively.link.services

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingInviteResponse(@Json(name = "value") var invitations: Array<PendingInvite>)
