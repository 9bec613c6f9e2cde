/*
 * Defines a click observer for onboarding fragments whose primary and secondary button callbacks
 * do nothing by default, so implementers override only the ones they need.
 */
package com.prireria.lively.onboarding

import androidx.fragment.app.Fragment

interface OnboardingFragment {

    interface ClickObserver {
        fun onPrimaryButtonClicked(source: Fragment) {
            // Do nothing
        }

        fun onSecondaryButtonClicked(source: Fragment) {
            // Do nothing
        }
    }
}
