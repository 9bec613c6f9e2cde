/*
 * Holds two nullable lists, integrations and prescriptions, and converts them to and from an
 * Android Parcel by hand, while the JsonClass annotation pairs it with the generated JSON adapter.
 * The Parcel constructor must read exactly what writeToParcel writes, in the same order:
 * integrations first, then prescriptions.
 */
package com.prireria.lively.meds.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Me (
        var integrations: List<Integration>?,
        var prescriptions: List<Prescriptions>?
        ) : Parcelable {

    // Each list is stored as a presence flag, followed by its size and items when present
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null
            else List(source.readInt()) { parcelableCreator<Integration>().createFromParcel(source) },
            if (source.readInt() == 0) null
            else List(source.readInt()) { Prescriptions.CREATOR.createFromParcel(source) }
    )

    override fun describeContents(): Int = 0

    /**
     * Example: null integrations and two prescriptions write the ints 0, then 1 and 2, then two
     * prescription records. Changing the order or the flag values here breaks reading by the
     * Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            val integrations = this@Me.integrations
            if (integrations == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(integrations.size)
                for (integration in integrations) {
                    integration.writeToParcel(this, flags)
                }
            }
            val prescriptions = this@Me.prescriptions
            if (prescriptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(prescriptions.size)
                for (prescription in prescriptions) {
                    prescription.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable mechanism
         * looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Me> = object : Parcelable.Creator<Me> {
            override fun createFromParcel(source: Parcel): Me = Me(source)
            override fun newArray(size: Int): Array<Me?> = arrayOfNulls(size)
        }
    }
}
