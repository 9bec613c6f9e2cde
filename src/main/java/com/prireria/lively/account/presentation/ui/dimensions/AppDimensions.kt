/*
 * Holds fixed dp and sp measurements for Compose layouts, grouped as line thicknesses, paddings,
 * grid sizes and text sizes. All are read-only vals, so every screen that uses one gets the same
 * value.
 */
package com.prireria.lively.account.presentation.ui.dimensions

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class AppDimensions {
    /**
     * Members sit in the companion object, so callers write AppDimensions.smallPadding without
     * creating an instance.
     */
    companion object {

        //Thickness
        val thickness1 = 1.dp
        val thickness2 = 2.dp
        val thickness3 = 3.dp

        val thickness5 = 5.dp

        //Padding + Defaults
        val defaultDimension = 0.dp
        val xxSmallPadding = 2.dp
        val xSmallPadding = 4.dp
        val smallPadding = 8.dp
        val mediumPadding = 12.dp
        val normalPadding = 16.dp
        val xLargePadding = 20.dp
        val xxLargePadding = 24.dp
        val xxxLargePadding = 28.dp

        //Grid
        val xxSmallGrid = 32.dp
        val xSmallGrid = 36.dp
        val normalGrid = 40.dp
        val largeGrid = 44.dp
        val xLargeGrid = 48.dp
        val xxLargeGrid = 50.dp
        val xxxLargeGrid = 60.dp

        //Text Sizes
        val xxSmallTextSize = 2.sp
        val xSmallTextSize = 4.sp
        val smallTextSize = 8.sp
        val mediumTextSize = 12.sp
        val normalTextSize = 16.sp
        val largeTextSize = 18.sp
        val xLargeTextSize = 24.sp
        val xxLargeTextSize = 28.sp
        val xxxLargeTextSize = 30.sp

        //Title Text Sizes
        val xxSmallTitleTextSize = 32.sp
        /**
         * Title sizes reuse the grid numbers, 32 to 60, but in sp, which scales with the user's
         * font setting while dp does not.
         */
        val xSmallTitleTextSize = 36.sp
        val normalTitleTextSize = 40.sp
        val largeTitleTextSize = 44.sp
        val xLargeTitleTextSize = 48.sp
        val xxLargeTitleTextSize = 50.sp
        val xxxLargeTitleTextSize = 60.sp
    }
}
