/*
 * Holds one vehicle record and lets Android pass it between components through a Parcel, writing
 * the fields in a fixed order and reading them back in that same order. ID is the only property
 * without a default, so callers must always pass it, even as null.
 */
package com.prireria.lively.profile.services

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Automobile(
        var ID: String?,
        var Timestamp: Date = Date(),
        var Make: String = "",
        var Model: String = "",
        var Year: String = "",
        var Color: String = "",
        var RegistrationNumber: String = "",
        var RegistrationLocation: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Automobile> {
        override fun createFromParcel(parcel: Parcel): Automobile {
            // Every string except ID is non-null, so a null at any of those positions throws;
            // Timestamp is restored through Java serialization and cast to Date.
            return Automobile(
                    parcel.readString(),// ID
                    parcel.readSerializable() as Date, // Timestamp
                    parcel.readString()!!,// Make
                    parcel.readString()!!,// Model
                    parcel.readString()!!,// Year
                    parcel.readString()!!,// Color
                    parcel.readString()!!,// RegistrationNumber
                    parcel.readString()!!// RegistrationLocation
            )
        }

        override fun newArray(size: Int): Array<Automobile?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        parcel.writeSerializable(Timestamp)
        parcel.writeString(Make)
        parcel.writeString(Model)
        parcel.writeString(Year)
        parcel.writeString(Color)
        parcel.writeString(RegistrationNumber)
        parcel.writeString(RegistrationLocation)
    }
}
