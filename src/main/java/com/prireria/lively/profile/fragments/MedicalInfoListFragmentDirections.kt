/*
 * Offers three factory functions that each wrap one action id in ActionOnlyNavDirections. They
 * lead from the medical info list to the physicians, medication and limitation detail screens, and
 * none of them passes arguments.
 */
package com.prireria.lively.profile.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prireria.lively.R

/**
 * The private constructor means callers only use the companion functions.
 */
class MedicalInfoListFragmentDirections private constructor() {
    companion object {
        fun actionMedicalInfoListFragmentToPhysiciansDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_medical_info_list_fragment_to_physiciansDetailFragment)

        fun actionMedicalInfoListFragmentToMedicationDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_medical_info_list_fragment_to_medicationDetailFragment)

        fun actionMedicalInfoListFragmentToLimitationDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_medical_info_list_fragment_to_limitationDetailFragment)
    }
}
