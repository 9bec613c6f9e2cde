/*
 * Response wrapper whose only field is the nullable data object.
 */
package com.prireria.lively.meds.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LivelyMedsSyncSignup(
        var data: Data?
        ) : Parcelable
