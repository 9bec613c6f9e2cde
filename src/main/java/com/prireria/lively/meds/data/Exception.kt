/*
 * Parcelable pair of an error message and its stack trace as text.
 */
package com.prireria.lively.meds.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Exception(
    val message: String,
    val stackTrace: String
) : Parcelable
