/*
 * Exposes the navigation action from the location list to location detail as a NavDirections that
 * carries no arguments.
 */
package com.prireria.lively.profile.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prireria.lively.R

/**
 * The private constructor means callers only use the companion function.
 */
class LocationListFragmentDirections private constructor() {
    companion object{
        fun actionLocationsListFragmentToLocationDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_locations_list_fragment_to_locationDetailFragment)
    }
}
