/*
 * Carries a single string navigation argument, emergencyContact, and converts it to and from a
 * Bundle or a SavedStateHandle under the same key. When the key is absent, the value is the
 * literal text "null" rather than a null reference. A key that is present but holds null throws
 * IllegalArgumentException.
 */
package com.prireria.lively.profile.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContactListFragmentArgs(
  val emergencyContact: String = "null"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("emergencyContact", this.emergencyContact)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("emergencyContact", this.emergencyContact)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContactListFragmentArgs {
      // Sets the class loader before reading, so values in the bundle are unparcelled with this
      // app's classes.
      bundle.setClassLoader(ContactListFragmentArgs::class.java.getClassLoader())
      val __emergencyContact : String?
      if (bundle.containsKey("emergencyContact")) {
        // For example, {"emergencyContact": "x"} gives "x". A key mapped to null throws below, and
        // a missing key falls through to the default.
        __emergencyContact = bundle.getString("emergencyContact")
        if (__emergencyContact == null) {
          throw IllegalArgumentException("Argument \"emergencyContact\" is marked as non-null but was passed a null value.")
        }
      } else {
        __emergencyContact = "null"
      }
      return ContactListFragmentArgs(__emergencyContact)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactListFragmentArgs {
      val __emergencyContact : String?
      if (savedStateHandle.contains("emergencyContact")) {
        // Follows the same rules as fromBundle. The declared String? type sets the type this
        // untyped lookup is read as.
        __emergencyContact = savedStateHandle["emergencyContact"]
        if (__emergencyContact == null) {
          throw IllegalArgumentException("Argument \"emergencyContact\" is marked as non-null but was passed a null value")
        }
      } else {
        __emergencyContact = "null"
      }
      return ContactListFragmentArgs(__emergencyContact)
    }
  }
}
