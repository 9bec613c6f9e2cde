/*
 * Holds one permission as a required Id and Name.
 */
package com.prireria.lively.link.services

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Permission(
    var Id : String,
    var Name : String
)
