/*
 * Holds one condition or allergy entry and makes it Parcelable. The Parcel constructor reads the
 * fields in the same order writeToParcel writes them, and CREATOR gives the platform access to
 * that constructor.
 */
package com.prireria.lively.profile.services

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Condition(
    var ID: String? = null,
    var Timestamp: Date? = Date(),
    var Text: String? = "",
    var IsAllergy: Boolean? = false): Parcelable
{
    // The first readInt is the presence flag. A 0 gives a null IsAllergy; any other value makes a
    // second readInt supply the value. So true is stored as 1 then 1, and false as 1 then 0.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(ID)
        parcel.writeSerializable(Timestamp)
        parcel.writeString(Text)
        // Nullable boolean: presence flag, then the value
        val isAllergy = IsAllergy
        if (isAllergy == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(if (isAllergy) 1 else 0)
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object
    {
        @JvmField val CREATOR = object : Parcelable.Creator<Condition>
        {
            override fun createFromParcel(parcel: Parcel): Condition
            {
                return Condition(parcel)
            }

            override fun newArray(size: Int): Array<Condition?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}
