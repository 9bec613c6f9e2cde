/*
 * Holds one prescription's name, archived flag and ndcId. It is mapped to JSON by the generated
 * adapter and written to a Parcel by hand.
 */
package com.prireria.lively.meds.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Prescriptions (
        var name: String?,
        var isArchived: Boolean?,
        var ndcId: String?
        ): Parcelable {

    constructor(source: Parcel) : this(
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString()
    )

    override fun describeContents(): Int = 0

    /**
     * isArchived takes one int when null (0) and two ints when present: false writes 1 then 0, and
     * true writes 1 then 1. The Parcel constructor reads the flag first to know whether a second
     * int follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeInt((if(isArchived == null) 0 else 1))
            isArchived?.let { dest.writeInt(if (it) 1 else 0) }
            writeString(ndcId)
        }


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Prescriptions> = object : Parcelable.Creator<Prescriptions> {
            override fun createFromParcel(source: Parcel): Prescriptions = Prescriptions(source)
            override fun newArray(size: Int): Array<Prescriptions?> = arrayOfNulls(size)
        }
    }
}
