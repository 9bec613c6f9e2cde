/*
 * Holds one physician or hospital contact, parcelable and sent as a request body.
 */
package com.prireria.lively.profile.services

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so a no-argument instance is possible; IsHospital starts true.
 */
@Parcelize
data class Physician(
  var ID: String? = null,
  var Timestamp: Date = Date(),
  var FullName: String = "",
  var Specialty: String? = "",
  var PrimaryHospital: String? = "",
  var PhoneNumber: String = "",
  var AlternatePhoneNumber: String = "",
  var Address1: String = "",
  var Address2: String? = "",
  var City: String = "",
  var State: String = "",
  var Zip: String = "",
  var EmailAddress: String = "",
  var IsHospital: Boolean? = true,
) : Parcelable
