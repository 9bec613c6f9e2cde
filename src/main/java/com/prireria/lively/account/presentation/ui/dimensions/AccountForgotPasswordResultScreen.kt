/*
 * Shows the outcome of a forgot-password request: an explanatory message followed by the
 * customer-care phone number in the hyperlink color, with an OK button at the bottom. Tapping the
 * message text opens the phone dialer with that number through openDial. The close icon in the top
 * bar and the OK button end the flow the same way. Each sets FORGOT_PASSWORD_SUCCESS as the host
 * activity's result and finishes that activity. The host activity is found by walking the
 * composition's context with findActivity, which throws if no ComponentActivity is reached.
 */
package com.prireria.lively.account.presentation.ui.dimensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.navigation.NavHostController
import com.prireria.lively.R
import com.prireria.lively.account.presentation.signin.AccountSignInActivity
import com.prireria.lively.account.presentation.forgotpassword.AccountForgotPasswordViewModel
import com.prireria.lively.account.presentation.ui.theme.ExtendedTheme
import com.prireria.lively.account.presentation.utils.ImageVector
import com.prireria.lively.account.presentation.utils.TopAppBarLively
import com.prireria.lively.application.LivelyConfig

@Composable
fun AccountForgotPasswordResultScreen(
    navController: NavHostController,
    viewModel: AccountForgotPasswordViewModel
) {

    val context = LocalContext.current
    // Resolved once here so both close actions can reuse it; findActivity throws instead of
    // returning when no activity lies underneath the context.
    val activity = context.findActivity()

    // The number must be set in the config, because the !! below throws a NullPointerException
    // during composition if it is null.
    val contactNumber = LivelyConfig.getInstance().customerCarePhoneNumber
    // Only the appended number gets the hyperlink color; the detail text before it keeps the color
    // of the text style.
    val formattedCustomerServiceNumber = buildAnnotatedString {
        append(stringResource(R.string.account_forgot_password_result_detail))
        withStyle(SpanStyle(color = ExtendedTheme.colors.hyperlink)) {
            append(contactNumber!!)
        }
    }

    val onCallContactNumberClicked: () -> Unit = {
        openDial(contactNumber, context)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBarLively(
            imageVectorType = ImageVector.CLOSE,
            onClickBack = { activity.closeForgotPassword() })

        Column(modifier = Modifier
            .fillMaxSize()
            .padding(AppDimensions.normalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // The whole text is the click target, not just the highlighted number, so tapping the
            // detail message also opens the dialer.
            Text(
                modifier = Modifier.clickable { onCallContactNumberClicked() },
                text = formattedCustomerServiceNumber,
                style = ExtendedTheme.sofiaProTypography.normalTextNormal
            )

            // With fillMaxSize and Arrangement.Bottom, this nested column pushes the button to the
            // bottom of the space left below the message.
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(AppDimensions.normalPadding),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally) {

                // The RoundedCornerShape(50) below rounds each corner by 50 percent of the smaller
                // side, which makes the button pill-shaped.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppDimensions.normalPadding, bottom = AppDimensions.smallPadding)
                        .height(AppDimensions.xxLargeGrid),
                    onClick = { activity.closeForgotPassword() },
                    enabled = true,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ExtendedTheme.colors.tertiary,
                        contentColor = ExtendedTheme.colors.onTertiary,
                        disabledBackgroundColor = ExtendedTheme.colors.content.copy(alpha = 0.12f)
                            .compositeOver(ExtendedTheme.colors.component),
                        disabledContentColor = ExtendedTheme.colors.content.copy(alpha = ContentAlpha.disabled)
                    ),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = ExtendedTheme.elevation.default,
                        pressedElevation = ExtendedTheme.elevation.pressed
                    ),
                    shape = RoundedCornerShape(50),
                ) {
                    Text(
                        text = stringResource(id = R.string.account_forgot_password_result_button_ok),
                    )
                }
            }
        }

    }
}


/**
 * Declared on a nullable receiver so that a null activity is skipped without doing anything.
 */
private fun ComponentActivity?.closeForgotPassword() {
    if (this != null) {
        // The result has to be set before finish, since Android does not deliver a result set
        // after finishing; the launching intent goes back as the result data.
        this.setResult(AccountSignInActivity.FORGOT_PASSWORD_SUCCESS, this.intent)
        this.finish()
    }
}

private fun openDial(contactNumber : String, context : Context) {
    // For example, the number 12345 becomes the URI tel:12345.
    val uri = Uri.parse("tel:$contactNumber")

    // ACTION_DIAL only opens the dialer with the number filled in and the user still places the
    // call, so no call permission is needed.
    val onCallIntent = Intent(Intent.ACTION_DIAL, uri)
    // ActivityNotFoundException arises when no installed app handles tel: URIs; both caught
    // failures show the same generic long toast instead of crashing.
    try {
        context.startActivity(onCallIntent)
    } catch (e: SecurityException) {
        Toast.makeText(context, "An error occurred", Toast.LENGTH_LONG).show()
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, "An error occurred", Toast.LENGTH_LONG).show()
    }
}


public fun Context.findActivity(): ComponentActivity? {
    if (this is ComponentActivity) {
        return this
    }else if (this is ContextWrapper) {
        // Unwraps one wrapper layer per call, so a ContextWrapper directly around an activity
        // resolves after a single recursive call.
        return this.baseContext.findActivity()
    }else {
        // Reached for a context that is neither an activity nor a wrapper, such as the application
        // context.
        throw IllegalStateException("Compose $this not attached to Activity")
    }
}
