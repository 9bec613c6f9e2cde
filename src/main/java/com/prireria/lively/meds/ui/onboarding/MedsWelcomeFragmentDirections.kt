/*
 * Provides the navigation action from the welcome screen to the loading screen, used by Next on
 * the last page.
 */
package com.prireria.lively.meds.ui.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prireria.lively.R

class MedsWelcomeFragmentDirections private constructor() {
    companion object {
        fun actionMedsWelcomeToMedsLoading(): NavDirections =
            ActionOnlyNavDirections(R.id.action_medsWelcome_to_medsLoading)
    }
}
