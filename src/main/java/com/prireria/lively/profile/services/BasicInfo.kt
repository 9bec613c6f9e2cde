/*
 * Holds one user's basic profile record and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, the Parcel constructor reads them
 * back in that same order, and CREATOR gives the platform access to that constructor.
 * BasicInfoService also sends the record as the body of its add and update calls.
 */
package com.prireria.lively.profile.services

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class BasicInfo(
    var ID: String?,
    var Timestamp: Date = Date(),
    var FullName: String? = "",
    var SubscriberPhoneNumber: String? = "",
    var Sex: String? = "",
    var EmailAddress: String? = "",
    var PrincipalLanguageSpoken: String? = "",
    var DateOfBirth: Date? = Date()): Parcelable
{
    // Reads the fields in exactly the order writeToParcel writes them, and the two dates come back
    // as Serializable values. Timestamp is cast to a non-null Date.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as Date,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?
    )

    // If you reorder, add or remove a write here, make the same change in the Parcel constructor,
    // or the fields will be read into the wrong properties.
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(ID)
        parcel.writeSerializable(Timestamp)
        parcel.writeString(FullName)
        parcel.writeString(SubscriberPhoneNumber)
        parcel.writeString(Sex)
        parcel.writeString(EmailAddress)
        parcel.writeString(PrincipalLanguageSpoken)
        parcel.writeSerializable(DateOfBirth)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object
    {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasicInfo>
        {
            override fun createFromParcel(parcel: Parcel): BasicInfo
            {
                return BasicInfo(parcel)
            }

            override fun newArray(size: Int): Array<BasicInfo?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}
