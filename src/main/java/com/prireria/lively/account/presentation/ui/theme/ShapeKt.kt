/*
 * Builds one Material Shapes value: small and medium corners round by 4 dp, and large corners stay
 * square.
 */
@file:JvmName("ShapeKt")

package com.prireria.lively.account.presentation.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)
