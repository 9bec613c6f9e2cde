/*
 * Groups eight named theme colors into one data class, so a theme can supply them together.
 */
package com.prireria.lively.account.presentation.ui.theme

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val tertiary: Color,
    val hyperlink: Color,
    val onTertiary: Color,
    val component: Color,
    val content: Color,
    val accent: Color,
    val gray: Color,
    val grayOutline: Color
)
