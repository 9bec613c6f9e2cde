/*
 * Shows a modal dialog with a title and a single button labelled actionText on a white rounded
 * surface. The caller owns visibility: dismissal and the button both report false through
 * shouldDisplay, and the caller must stop composing the dialog in response.
 */
package com.prireria.lively.account.presentation.utils

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog

import com.prireria.lively.account.presentation.ui.dimensions.AppDimensions
import com.prireria.lively.account.presentation.ui.theme.ExtendedTheme

@Composable
fun AlertDialogTwoOption(title: String, actionText: String, shouldDisplay: (Boolean) -> Unit) {
    // Back presses and taps outside the dialog also report false, so every way out ends the same
    // way.
    Dialog(onDismissRequest = { shouldDisplay(false) }) {
        Surface(
            shape = RoundedCornerShape(AppDimensions.normalPadding),
            color = Color.White
        ) {
            Column {
                Text(title)
                Row {
                    // The action button simply closes the dialog
                    Button(onClick = { shouldDisplay(false) }) {
                        // Replaces the Button's default label style with the theme's body style.
                        ProvideTextStyle(ExtendedTheme.typography.body) {
                            Text(actionText)
                        }
                    }
                }
            }
        }
    }
}
