/*
 * Defines named Compose colors as top-level constants, each built from a packed 32-bit ARGB
 * literal with full alpha.
 */
package com.prireria.lively.account.presentation.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val Magenta60 = Color(0xFFE60046)
val DarkBlue = Color(0xFF3F577E)
val Purple80 = Color(0xFF0D3588)
val Gray = Color(0xFF7A7A7A)
val GrayOutline = Color(0xFFC1C1C1)
