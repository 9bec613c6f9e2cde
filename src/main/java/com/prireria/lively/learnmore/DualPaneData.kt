package com.prireria.lively.learnmore

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Data class for DualPane.
 * layout with image, heading, description and title for action bar.
 * @param imageRes integer resource to be used to fill into layout images.
 * @param titleRes string resource to be used to populate layout title.
 * @param headingRes string resource to be used to populate layout heading.
 * @param descriptionRes string resource to be used to populate layout description.
 */
data class DualPaneData(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int?,
    @StringRes val headingRes: Int,
    @StringRes val descriptionRes: Int
)
