/*
 * Builds the NavDirections for the nextAction id, which can carry one optional EmergencyContact in
 * its arguments. The private constructor makes nextAction in the companion the only way to get an
 * instance.
 */
package com.prireria.lively.profile.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prireria.lively.R
import com.prireria.lively.profile.services.EmergencyContact
import java.io.Serializable

class ContactListFragmentDirections private constructor() {
  companion object {
    fun nextAction(emergencyContact: EmergencyContact? = null): NavDirections =
        NextAction(emergencyContact)
  }

  private data class NextAction(
    val emergencyContact: EmergencyContact? = null
  ) : NavDirections {
    /**
     * Navigation resolves this id against the graph when the directions are passed to navigate.
     */
    override val actionId: Int
      get() = R.id.nextAction

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check chooses the Bundle writer, trying Parcelable first and then Serializable.
        // If neither matches, the bundle stays empty. A null contact is still stored under the key
        // as null.
        if (Parcelable::class.java.isAssignableFrom(EmergencyContact::class.java)) {
          result.putParcelable("emergencyContact", this.emergencyContact as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EmergencyContact::class.java)) {
          result.putSerializable("emergencyContact", this.emergencyContact as Serializable?)
        }
        return result
      }
  }
}
