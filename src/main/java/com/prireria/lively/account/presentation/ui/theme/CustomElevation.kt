/*
 * Pairs a resting elevation with a pressed-state elevation, both in dp.
 */
package com.prireria.lively.account.presentation.ui.theme

import androidx.compose.ui.unit.Dp

data class CustomElevation(
    val default: Dp,
    val pressed: Dp
)
