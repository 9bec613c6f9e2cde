/*
 * Carries a single non-null ndcId, which is sent as the request body of the archive and unarchive
 * calls and is parcelable as that one string.
 */
package com.prireria.lively.meds.data

import android.os.Parcel
import android.os.Parcelable

data class PrescriptionsArchiveQuery(
        var ndcId: String
): Parcelable {
    /**
     * Reading throws if the parcel holds a null string, since ndcId cannot be null.
     */
    constructor(source: Parcel) : this(
            source.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(ndcId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrescriptionsArchiveQuery> = object : Parcelable.Creator<PrescriptionsArchiveQuery> {
            override fun createFromParcel(source: Parcel): PrescriptionsArchiveQuery = PrescriptionsArchiveQuery(source)
            override fun newArray(size: Int): Array<PrescriptionsArchiveQuery?> = arrayOfNulls(size)
        }
    }
}
