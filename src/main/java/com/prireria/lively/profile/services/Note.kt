/*
 * Holds one note record, parcelable and sent as a request body.
 */
package com.prireria.lively.profile.services

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Timestamp and Begin default to the construction moment.
 */
@Parcelize
data class Note(
  var ID: String? = null,
  var Timestamp: Date = Date(),
  var Begin: Date? = Date(),
  var Subject: String? = "",
  var Address: String? = "",
  var City: String? = "",
  var State: String? = "",
  var Zip: String? = "",
  var Text: String? = ""
) : Parcelable
