/*
 * Holds three non-null strings that PendingInviteDeleteDataJsonAdapter reads and writes under the
 * same key names.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingInviteDeleteData(
    var onBehalfOfId: String,
    var invitationId: String,
    var role: String)
