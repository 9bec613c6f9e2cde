package com.prireria.lively.learnmore

import com.prireria.lively.R

/**
 * ViewModel for activities to use DualPaneLayout.
 * It is used in LearnMoreActivity.
 * and other DualPane activities.
 */
class DualPaneViewModel {

    /**
     * Page order here is the order shown in Learn More. LearnMoreActivity treats the last entry as
     * the page whose Next button opens the packages screen, and it sends a page event only for
     * positions 0 to 2, so a fourth entry would get no event. Each DualPaneViewModel instance
     * builds its own lists, so changing one instance's list does not affect another.
     */
    val dataLearnMore =
        mutableListOf(
            /**
             * First DualPaneData items for Learn More Activity.
             * @param imageRes integer resource to be used to fill into images.
             * @param titleRes string resource to be used to populate layout title.
             * @param headingRes string resource to be used to populate layout heading.
             * @param descriptionRes string resource to be used to populate layout description.
             */
            DualPaneData(
                R.drawable.urgent_response,
                R.string.learn_more_urgent_response_title,
                R.string.learn_more_urgent_response_heading,
                R.string.learn_more_urgent_response_description
            ),
            DualPaneData(
                R.drawable.urgent_care,
                R.string.learn_more_urgent_care_title,
                R.string.learn_more_urgent_care_heading,
                R.string.learn_more_urgent_care_description
            ),
            DualPaneData(
                R.drawable.livey_link,
                R.string.learn_more_lively_link_title,
                R.string.learn_more_lively_link_heading,
                R.string.learn_more_lively_link_description
            )
        )
    /**
     * Second DualPaneData items for Lively Meds.
     * @param imageRes integer resource to be used to fill into images.
     * @param titleRes null string resource to be displayed on action bar.
     * @param headingRes string resource to be used to populate layout heading.
     * @param descriptionRes string resource to be used to populate layout description.
     */
    val dataMeds =
        mutableListOf(
            DualPaneData(
                R.drawable.meds_welcome_one,
                null,
                R.string.lively_meds_dual_pane_welcome_title,
                R.string.lively_meds_dual_pane_welcome_description
            ),
            DualPaneData(
                R.drawable.meds_welcome_two,
                null,
                R.string.lively_meds_dual_pane_privacy_title,
                R.string.lively_meds_dual_pane_privacy_description
            ),
            DualPaneData(
                R.drawable.meds_welcome_three,
                null,
                R.string.lively_meds_dual_pane_medication_title,
                R.string.lively_meds_dual_pane_medication_description
            )
        )
}
