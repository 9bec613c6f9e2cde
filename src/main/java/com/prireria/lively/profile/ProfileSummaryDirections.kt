/*
 * Builds NavDirections objects for the navigation actions available from the profile summary
 * screen. Callers use the companion's functions because the private constructor blocks
 * instantiation. Only actionContactList carries an argument; the rest return
 * ActionOnlyNavDirections, which carry just an action id.
 */
package com.prireria.lively.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prireria.lively.R

class ProfileSummaryDirections private constructor() {
  /**
   * As a data class, two instances with the same emergencyContact are equal.
   */
  private data class ActionContactList(
    val emergencyContact: String = "null"
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_contact_list

    override val arguments: Bundle
      get() {
        // Each read builds a new Bundle, so callers can change it without affecting later reads.
        val result = Bundle()
        result.putString("emergencyContact", this.emergencyContact)
        return result
      }
  }

  companion object {
    /**
     * The default matches the data class default, so omitting the argument still puts the text
     * "null" under the "emergencyContact" key.
     */
    fun actionContactList(emergencyContact: String = "null"): NavDirections =
        ActionContactList(emergencyContact)

    fun actionProfileSummaryToBasicInfoListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileSummary_to_basicInfoListFragment)

    fun actionProfileSummaryToLocationsListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileSummary_to_locationsListFragment)

    fun actionProfileSummaryToVehicleListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileSummary_to_vehicleListFragment)

    fun profileSummaryToVehicleListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSummary_to_vehicle_list_fragment)

    fun actionProfileSummaryToMedicalInfoListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileSummary_to_medicalInfoListFragment)

    fun actionProfileSummaryToNotesListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileSummary_to_notesListFragment)
  }
}
