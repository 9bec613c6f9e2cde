package com.prireria.lively.account.presentation.ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * Data class holding the Sofia Pro base text styles.
 */
data class SofiaProTypographyBase(
    val normalTextNormal: TextStyle,
    val largeTextNormal: TextStyle,
    val xLargeTextNormal: TextStyle,
    val largeTextMedium: TextStyle,
    val normalTextBold: TextStyle,
    val normalTextRedBold: TextStyle,
    val largeTextBold: TextStyle,
    val xLargeTextBold: TextStyle,
    val hyperlink: TextStyle,
    val title: TextStyle
)
