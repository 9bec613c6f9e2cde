/*
 * Bundles two Compose shapes as one value, one for components and one for surfaces.
 */
package com.prireria.lively.account.presentation.ui.theme

import androidx.compose.ui.graphics.Shape

data class ReplacementShapes (
    val component: Shape,
    val surface: Shape
)
