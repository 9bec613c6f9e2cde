/*
 * Carries a dialog's content and callbacks through a Bundle as a Parcelable. writeToParcel and
 * createFromParcel must stay in step field by field. The nullable image and layout fields get a 0
 * or 1 presence marker, strings are written as they are, and the two callbacks travel as
 * Serializable objects.
 */
package com.prireria.lively.utilities.dialogs

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * The Bundle key under which dialogs store this config and read it back.
 */
const val DIALOG_CONFIG = "DialogConfig"

class DialogConfig(
    @DrawableRes val image: Int? = null,
    val title: String,
    val description: String?,
    val successButtonText: String,
    val cancelButtonText: String?,
    val onSuccess: () -> (Unit) = {},
    val onCancel: (() -> (Unit))? = {},
    val buttonLayoutType: ButtonLayoutType?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (image == null) writeInt(0) else { // let receiver know whether a value is coming
            writeInt(1)
            writeInt(image)
        }
        writeString(title)
        writeString(description)
        writeString(successButtonText)
        writeString(cancelButtonText)
        // The cast throws ClassCastException at runtime if the lambda object does not implement
        // Serializable.
        writeSerializable(onSuccess as Serializable)
        writeSerializable(onCancel as Serializable?)
        if (buttonLayoutType == null) writeInt(0) else { // let receiver know whether a value is coming
            writeInt(1)
            // The enum is written by name and restored with valueOf, so renaming a constant makes
            // parcels written under the old name fail to read.
            writeString(buttonLayoutType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<DialogConfig> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads in exactly the order of writing. For example, an image of 5 arrives as 1 then
            // 5, and a null image arrives as a single 0.
            DialogConfig(
                if (readInt() == 0) null else readInt(), // receiver checks whether a value is coming
                readString()!!,
                readString(),
                readString()!!,
                readString(),
                readSerializable() as (() -> Unit),
                readSerializable() as (() -> Unit)?,
                if (readInt() == 0) null else ButtonLayoutType.valueOf(readString()!!) // receiver checks whether a value is coming
            )
        }

        override fun newArray(size: Int): Array<DialogConfig?> = arrayOfNulls(size)
    }
}
