/*
 * Moshi reads the JSON field "d" of this response into one Medication.
 */
package com.prireria.lively.profile.services

import com.squareup.moshi.Json

data class PostMedicationResponse(@Json(name = "d") val medication: Medication)
