/*
 * Reads the current colors, typography, SofiaProTypography and elevation from CompositionLocals,
 * so each getter returns the nearest provided value and works only inside composition.
 */
package com.prireria.lively.account.presentation.ui.theme

import androidx.compose.runtime.Composable

object ExtendedTheme {
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current

    val typography: CustomTypography
        @Composable
        get() = LocalCustomTypography.current

    val sofiaProTypography: SofiaProTypographyBase
        @Composable
        get() = SofiaProTypography.current

    val elevation: CustomElevation
        @Composable
        get() = LocalCustomElevation.current
}
