/*
 * Carries a password-grant sign-in request so it can cross Android Parcel boundaries.
 * writeToParcel and Creator.createFromParcel must handle the four strings in the same order,
 * because the Parcel stores values by position without names.
 */
package com.prireria.lively.account.data.model

import android.os.Parcel
import android.os.Parcelable

data class SignInRequest(
    val username: String,
    val password: String,
    val grant_type:String = "password",
    val scope:String = "https://www.company.example/users"

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
        parcel.writeString(grant_type)
        parcel.writeString(scope)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SignInRequest> {
        override fun createFromParcel(parcel: Parcel): SignInRequest {
            // Reads the strings in constructor order; each !! throws if a value is missing or null
            // rather than building a partial request.
            return SignInRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SignInRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInRequest> = Creator()
    }
}
