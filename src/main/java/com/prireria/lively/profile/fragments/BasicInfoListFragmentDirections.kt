/*
 * Provides the navigation action from the basic info list to the detail screen as NavDirections
 * with no arguments.
 */
package com.prireria.lively.profile.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prireria.lively.R

class BasicInfoListFragmentDirections private constructor() {
    companion object {
        fun actionBasicInfoListFragmentToBasicInfoDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_basic_info_list_fragment_to_basicInfoDetailFragment)
    }
}
