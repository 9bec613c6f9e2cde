/*
 * Holds a GraphQL-style query string asking for the user's prescriptions with name, archive flag
 * and ndcId, and moves it through a Parcel as that single string.
 */
package com.prireria.lively.meds.data

import android.os.Parcel
import android.os.Parcelable

data class PrescriptionsQuery(var query: String = "{ me { prescriptions { name, isArchived, ndcId }  } }") : Parcelable {

    /**
     * Reads back the one string that writeToParcel writes; the !! throws if that slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(query)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrescriptionsQuery> {

        override fun createFromParcel(parcel: Parcel): PrescriptionsQuery {
            return PrescriptionsQuery(parcel)
        }

        override fun newArray(size: Int): Array<PrescriptionsQuery?> {
            return arrayOfNulls(size)
        }
    }

}
