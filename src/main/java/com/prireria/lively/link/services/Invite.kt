/*
 * Invitation payload whose capitalized property names InviteJsonAdapter writes verbatim as JSON
 * keys, and all seven properties are required.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Invite(
        val Email: String,
        val FirstName: String,
        val LastName: String,
        val Identifier: String,
        val OnBehalfOfId : String,
        val Permissions : Array<Int>,
        val SendEmail: Boolean
)
