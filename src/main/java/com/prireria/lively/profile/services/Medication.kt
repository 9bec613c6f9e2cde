/*
 * Holds one medication record (nullable ID, timestamp, four text fields) and implements Parcelable
 * so Android can pass it between components. writeToParcel and createFromParcel must handle fields
 * in the same order, because a Parcel gives values back by position.
 */
package com.prireria.lively.profile.services

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Medication(
        var ID: String? = null,
        var Timestamp: Date = Date(),
        var PrescriptionName: String = "",
        var Dosage: String = "",
        var Frequency: String = "",
        var Instructions: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        // The Date goes in as a Serializable, so createFromParcel must cast readSerializable back
        // to Date.
        parcel.writeSerializable(Timestamp)
        parcel.writeString(PrescriptionName)
        parcel.writeString(Dosage)
        parcel.writeString(Frequency)
        parcel.writeString(Instructions)
    }

    /**
     * Android finds the creator through this field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Medication> {
        override fun createFromParcel(parcel: Parcel): Medication {
            // Only ID may come back null; the other strings were written from non-null properties,
            // which the !! relies on.
            return Medication(
                    parcel.readString(),
                    parcel.readSerializable() as Date,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Medication?> {
            return arrayOfNulls(size)
        }
    }
}
