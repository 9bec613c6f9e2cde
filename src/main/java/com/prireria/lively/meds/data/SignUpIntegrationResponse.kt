/*
 * Holds the server's reply to a sign-up request: a status code, an optional sign-up URL and token,
 * an optional exception and an optional error list. Moshi builds it from JSON through a generated
 * adapter. The Parcel constructor reads the fields in exactly the order that writeToParcel writes
 * them, so a change to one must be made in the other too.
 */
package com.prireria.lively.meds.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpIntegrationResponse(var statusCode: String, var signUpUrl: String?, var token: String?, var exception: Exception?, var errors: Array<String>?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Exception>().createFromParcel(parcel),
        parcel.createStringArray()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusCode)
        parcel.writeString(signUpUrl)
        parcel.writeString(token)
        // An int flag of 0 or 1 goes before the exception, so the reader knows whether exception
        // data follows or should be read as null.
        if (exception == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            exception?.writeToParcel(parcel, flags)
        }
        // A null errors array is also written, and createStringArray returns null for it when read
        // back.
        parcel.writeStringArray(errors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignUpIntegrationResponse> {
        override fun createFromParcel(parcel: Parcel): SignUpIntegrationResponse {
            return SignUpIntegrationResponse(parcel)
        }

        override fun newArray(size: Int): Array<SignUpIntegrationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
