/*
 * Pairs a body text style with a title text style.
 */
package com.prireria.lively.account.presentation.ui.theme

import androidx.compose.ui.text.TextStyle

data class CustomTypography(
    val body: TextStyle,
    val title: TextStyle
)
