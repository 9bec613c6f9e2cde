/*
 * Reads a Parcelable of type T from a possibly null Bundle, returning defaultValue() when the
 * bundle or the entry is missing.
 */
package com.prireria.lively.profile.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

inline fun <reified T : Parcelable> Bundle?.getParcelableOrDefault(
    key: String,
    defaultValue: () -> T
): T =
    this?.let {
        BundleCompat.getParcelable(this, key, T::class.java)
    } ?: defaultValue()
