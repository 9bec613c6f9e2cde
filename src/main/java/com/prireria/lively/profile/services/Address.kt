/*
 * Holds one saved address as a mutable data class and lets Android carry it between components by
 * flattening its fields into a Parcel and rebuilding them. writeToParcel and createFromParcel must
 * stay in step: each field sits at the same position in both, so adding or reordering a field
 * means changing both methods.
 */
package com.prireria.lively.profile.services

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Address(
        var ID: String? = null,
        var Name: String? = "",
        var IsHomeAddress: Boolean = false,
        var PhoneNumber: String? = "",
        var Timestamp: Date = Date(),
        var Address1: String = "",
        var Address2: String? = "",
        var City: String? = "",
        var State: String? = "",
        var Zip: String? = "",
        var AccessInstructions: String? = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Address1 is the only non-null string, so a null at its position throws here;
            // Timestamp comes back through Java serialization and is cast to Date.
            return Address(parcel.readString(),// ID
                    parcel.readString(),// Name
                    parcel.readInt() != 0,// IsHomeAddress
                    parcel.readString(),// PhoneNumber
                    parcel.readSerializable() as Date, // Timestamp
                    parcel.readString()!!,// Address1
                    parcel.readString(), // Address2
                    parcel.readString(),// City
                    parcel.readString(),// State
                    parcel.readString(),// Zip
                    parcel.readString() // AccessInstructions
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        parcel.writeString(Name)
        // The flag is written as 1 or 0, and reading treats any non-zero int as true.
        parcel.writeInt(if (IsHomeAddress) 1 else 0)
        parcel.writeString(PhoneNumber)
        parcel.writeSerializable(Timestamp)
        parcel.writeString(Address1)
        parcel.writeString(Address2)
        parcel.writeString(City)
        parcel.writeString(State)
        parcel.writeString(Zip)
        parcel.writeString(AccessInstructions)
    }
}
