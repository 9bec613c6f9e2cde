/*
 * Moshi reads the JSON field "d" into locations, an array of Note.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json

data class GetNoteResponse(@Json(name = "d") val locations: Array<Note>)
