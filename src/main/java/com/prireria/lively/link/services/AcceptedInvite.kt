/*
 * Models one invited user as an array element returned by AcceptedInvitesService: email, names,
 * grant and invite ids, an enabled flag and a status.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptedInvite(
    val Email: String,
    val Enabled: Boolean,
    val FirstName: String,
    val GrantId: String,
    val Id: String,
    val InviteId: String,
    val LastName: String,
    val Status: String
)
