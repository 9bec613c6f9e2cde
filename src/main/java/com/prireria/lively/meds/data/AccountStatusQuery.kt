/*
 * Parcelable holder whose default query asks for each integration's status, errorType and
 * lastSyncDate.
 */
package com.prireria.lively.meds.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountStatusQuery(
        var query: String = "{ me { integrations { status, errorType, lastSyncDate } } }"
) : Parcelable
