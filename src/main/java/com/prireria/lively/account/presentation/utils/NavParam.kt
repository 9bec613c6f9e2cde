/*
 * Holds one named Parcelable value; data-class equality compares both name and value.
 */
package com.prireria.lively.account.presentation.utils

import android.os.Parcelable

data class NavParam(val name: String, val value: Parcelable)
