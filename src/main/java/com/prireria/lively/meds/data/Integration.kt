/*
 * One integration's sync state as read from JSON, where every field may be null.
 */
package com.prireria.lively.meds.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Integration(
        var status: SignupStatus?,
        var errorType: String?,
        var lastSyncDate: String?
) : Parcelable
