/*
 * Draws a white Material top app bar with a title and one navigation button, then a full-width
 * blue line image under it. The button's icon is chosen from the ImageVector value, and a click
 * calls the caller's onClickBack.
 */
package com.prireria.lively.account.presentation.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import coil.compose.rememberAsyncImagePainter
import com.prireria.lively.R
import com.prireria.lively.account.presentation.ui.dimensions.AppDimensions

@Composable
fun TopAppBarLively(title: String = "", imageVectorType: ImageVector = ImageVector.ARROW, onClickBack: () -> Unit) {

	// The when has no else branch, so every ImageVector case must be listed for it to compile; the
	// default, ARROW, gives the back arrow.
	val icon = when(imageVectorType) {
		ImageVector.ARROW -> Icons.Filled.ArrowBack
		ImageVector.CLOSE -> Icons.Filled.Close
	}

	TopAppBar(
		title = { Text(text = title)
		},

		navigationIcon = {
			IconButton(onClick = { onClickBack() }) {
				Icon(imageVector = icon, contentDescription = stringResource(R.string.account_top_bar))
			}
		},

		backgroundColor = Color.White,
		elevation = AppDimensions.xSmallPadding
	)

	// The drawable is loaded through the current context and handed to Coil's painter, and its
	// height comes from thickness5.
	val context = LocalContext.current

	// Blue divider line drawn under the app bar
	Image(painter = rememberAsyncImagePainter(ContextCompat.getDrawable(context, R.drawable.header_line_blue)),
		contentDescription = stringResource(R.string.account_info_legal_info),
		modifier = Modifier
			.fillMaxWidth()
			.height(AppDimensions.thickness5),
		)
}
