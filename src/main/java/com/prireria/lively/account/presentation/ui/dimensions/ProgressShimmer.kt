package com.prireria.lively.account.presentation.ui.dimensions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.prireria.lively.account.presentation.ui.theme.ExtendedTheme

/**
 * The progress bar shown across the top of a screen while a request runs.
 */
@Composable
fun ProgressShimmer() {
    LinearProgressIndicator(
        modifier = Modifier.fillMaxWidth(),
        color = ExtendedTheme.colors.tertiary
    )
}
