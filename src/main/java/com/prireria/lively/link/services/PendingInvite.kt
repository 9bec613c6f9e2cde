/*
 * Models one pending invitation for Moshi's generated adapter, which uses these capitalized
 * property names as JSON keys; all fields except Permissions are non-null strings.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingInvite(
    var InvitationId: String,
    var OnBehalfOfId: String,
    var InvitedEmail: String,
    var Permissions: Array<Permission>,
    var InvitedFirstName: String,
    var InvitedLastName: String,
    var Created: String,
    var LastSent: String,
    var OnBehalfOfFirstName: String,
    var OnBehalfOfLastName: String
)
