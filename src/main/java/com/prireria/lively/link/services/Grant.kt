/*
 * Holds a user id, an on-behalf-of id and that grant's array of Permission.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Grant(
    val OnBehalfOfId: String,
    val UserId: String,
    val Permissions: Array<Permission>
)
