/*
 * Models the token payload returned by sign-in, which a Moshi-generated adapter deserializes and
 * Parcelable lets pass between Android components. Both parcel methods must keep the five fields
 * in the same order, since values are read back by position.
 */
package com.prireria.lively.account.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * Moshi matches JSON keys to these snake_case property names, and because every property is
 * non-null, a response lacking one fails to parse.
 */
@JsonClass(generateAdapter = true)
data class SignInResponse(
    val access_token : String,
    val refresh_token : String,
    val token_type : String,
    val scope  : String,
    val expires_in : String

):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        parcel.writeString(refresh_token)
        parcel.writeString(token_type)
        parcel.writeString(scope)
        parcel.writeString(expires_in)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SignInResponse> {
        override fun createFromParcel(parcel: Parcel): SignInResponse {
            return SignInResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SignInResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInResponse> = Creator()
    }
}
