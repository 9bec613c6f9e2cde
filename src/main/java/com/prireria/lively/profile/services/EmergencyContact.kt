/*
 * Holds one emergency contact record and lets it be passed between Android components as a
 * Parcelable. The contacts web service also sends it as a request body. writeToParcel flattens the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Any
 * field that is added, removed or reordered must therefore be changed in both methods together.
 */
package com.prireria.lively.profile.services

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Most nullable properties default to empty strings or false rather than null, so a freshly built
 * contact carries null only in ID unless a caller sets it. Timestamp defaults to the moment of
 * construction.
 */
data class EmergencyContact(

    var ID: String? = null,

    var Timestamp: Date = Date(),

    var FullName: String = "",

    var Relationship: String = "",

    var Language: String = "",

    var IsAuthorized: Boolean? = false,

    var IsLivingWith: Boolean? = false,

    var PhoneNumber: String = "",

    var AlternatePhoneNumber: String? = "",

    var Address1: String = "",

    var Address2: String? = "",

    var City: String = "",

    var State: String = "",

    var Zip: String = "",

    var EmailAddress: String? = "",

    var Priority: String? = "6",

    var IsAuthorizedToCall5Star: Boolean? = false,

    var Passphrase: String? = ""
) : Parcelable {

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written by position with no names or tags, so createFromParcel depends on this
     * exact sequence.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // The cast fails at once if dest is null, so callers must pass a real Parcel.
        with(dest as Parcel) {
            writeString(this@EmergencyContact.ID)
            // Timestamp travels as a Serializable Date and is cast back to Date when read.
            writeSerializable(this@EmergencyContact.Timestamp)
            writeString(this@EmergencyContact.FullName)
            writeString(this@EmergencyContact.Relationship)
            writeString(this@EmergencyContact.Language)
            // Each nullable Boolean writes a presence int first and a value int only when present:
            // null writes 0, true writes 1 then 1, and false writes 1 then 0.
            if (this@EmergencyContact.IsAuthorized == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (this@EmergencyContact.IsAuthorized!!) 1 else 0)
            }
            if (this@EmergencyContact.IsLivingWith == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (this@EmergencyContact.IsLivingWith!!) 1 else 0)
            }
            writeString(this@EmergencyContact.PhoneNumber)
            writeString(this@EmergencyContact.AlternatePhoneNumber)
            writeString(this@EmergencyContact.Address1)
            writeString(this@EmergencyContact.Address2)
            writeString(this@EmergencyContact.City)
            writeString(this@EmergencyContact.State)
            writeString(this@EmergencyContact.Zip)
            writeString(this@EmergencyContact.EmailAddress)
            writeString(this@EmergencyContact.Priority)
            if (this@EmergencyContact.IsAuthorizedToCall5Star == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (this@EmergencyContact.IsAuthorizedToCall5Star!!) 1 else 0)
            }
            writeString(this@EmergencyContact.Passphrase)

        }
    }

    companion object CREATOR : Parcelable.Creator<EmergencyContact> {
        /**
         * Reads in the same order as writeToParcel. The !! on strings declared non-null throws if
         * the parcel holds null there. Each Boolean expression reads the presence int first and
         * the value int only after it, so 1,0 gives false and a lone 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel): EmergencyContact {
            return EmergencyContact(
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with null, as the Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<EmergencyContact?> {
            return arrayOfNulls(size)
        }
    }

}
