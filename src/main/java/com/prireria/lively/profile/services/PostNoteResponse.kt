/*
 * Moshi reads the JSON field "d" of this response into one Note.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json

data class PostNoteResponse(@Json(name = "d") val locations: Note)
