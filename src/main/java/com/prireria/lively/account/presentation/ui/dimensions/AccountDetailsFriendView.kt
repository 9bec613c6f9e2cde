/*
 * Shows a screen with a top app bar and, beneath it, one padded block of text taken from string
 * resources. The composable keeps no state, and back taps go straight to the caller.
 */
package com.prireria.lively.account.presentation.ui.dimensions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.prireria.lively.R
import com.prireria.lively.account.presentation.ui.theme.ExtendedTheme
import com.prireria.lively.account.presentation.utils.TopAppBarLively

@Composable
fun AccountDetailsFriendView(onClickBack: () -> Unit) {

        Column(modifier = Modifier.fillMaxWidth()) {

            TopAppBarLively(
                    title = stringResource(id = R.string.account_info_friend_terms),
                    onClickBack = { onClickBack() }
            )

            // Only this inner column is padded, so the app bar stays full width while the body
            // text is inset.
            Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppDimensions.normalPadding)) {
                Text(
                        text = stringResource(id = R.string.account_info_friend_terms_info),
                        style = ExtendedTheme.sofiaProTypography.normalTextNormal
                )
            }
        }
}
