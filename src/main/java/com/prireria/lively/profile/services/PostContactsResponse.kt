/*
 * Moshi reads the JSON field "d" of this response into one EmergencyContact.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json

data class PostContactsResponse(@Json(name = "d") val emergencyContacts: EmergencyContact)
