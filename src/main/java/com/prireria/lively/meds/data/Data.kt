/*
 * Top-level data object of a response, holding the nullable me field.
 */
package com.prireria.lively.meds.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Data(
        var me: Me?
) : Parcelable
