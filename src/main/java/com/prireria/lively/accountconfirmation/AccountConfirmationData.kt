/*
 * Carries the profile basic info and address for the confirmation screen and lets them travel as a
 * Parcelable, for example as an Intent extra. Each field is written as an int flag, 0 for null and
 * 1 for present, followed by that field's own parcel data. The Parcel constructor reads the fields
 * back in the same order, basicInfo then address.
 */
package com.prireria.lively.accountconfirmation

import android.os.Parcel
import android.os.Parcelable
import com.prireria.lively.profile.services.Address
import com.prireria.lively.profile.services.BasicInfo

data class AccountConfirmationData(
    var basicInfo: BasicInfo? = null,
    var address: Address? = null
) : Parcelable {

    /**
     * The first flag treats 0 as null and the second treats any nonzero value as present; both
     * agree for the 0 and 1 that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            BasicInfo.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() != 0) {
            Address.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (basicInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            basicInfo!!.writeToParcel(parcel, flags)
        }
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AccountConfirmationData> {
        override fun createFromParcel(parcel: Parcel): AccountConfirmationData {
            return AccountConfirmationData(parcel)
        }

        override fun newArray(size: Int): Array<AccountConfirmationData?> {
            return arrayOfNulls(size)
        }
    }
}
