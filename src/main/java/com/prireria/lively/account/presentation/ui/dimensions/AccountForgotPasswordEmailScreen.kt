/*
 * Shows the form where a user types an email address to ask for a password reset, and reacts to
 * what the view model reports back. The view model's validation flow and UI state flow are
 * collected through rememberFlow, so they are only read while the screen is at least STARTED. The
 * UI state, wrapped in Resource, drives the loading shimmer, an error dialog and a one-time move
 * to the result screen. Each keystroke is sent to the view model for validation, and the result
 * both enables the Continue button and shows or hides the inline error text.
 */
package com.prireria.lively.account.presentation.ui.dimensions

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController
import com.prireria.lively.R
import com.prireria.lively.account.data.utils.Resource
import com.prireria.lively.account.presentation.forgotpassword.AccountForgotPasswordViewModel
import com.prireria.lively.account.presentation.ui.theme.ExtendedTheme
import com.prireria.lively.account.presentation.utils.AlertDialogTwoOption
import com.prireria.lively.account.presentation.utils.DestinationScreen
import com.prireria.lively.account.presentation.utils.navigateTo
import com.prireria.lively.account.presentation.utils.TopAppBarLively
import kotlinx.coroutines.flow.Flow

/**
 * Local flags are rebuilt from uiState on every recomposition. Only successHandled survives
 * recreation, because it uses rememberSaveable; the others use plain remember and start again from
 * their defaults.
 */
@Composable
fun AccountForgotPasswordView(
    navController: NavHostController,
    viewModel: AccountForgotPasswordViewModel
) {
    val context = LocalContext.current
    // A safe cast, so a context that is not an Activity gives null and the back button then does
    // nothing.
    val activity: Activity? = context as? Activity
    var isLoading by remember { mutableStateOf(false) }
    var showDialog by remember { mutableStateOf(false) }
    // Holds the error message as text. It is turned back into an Int when the dialog is drawn.
    var errorCode by remember { mutableStateOf("") }
    // Saved with the back stack entry, so a success already acted on does not navigate again.
    var successHandled by rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Starts as false, so the Continue button stays disabled until the view model emits a
    // validation result.
    val emailValid by rememberFlow(viewModel.emailValidationState).collectAsState(initial = false)
    // The initial Loading(null) carries no data, so the first pass leaves isLoading unchanged.
    val uiState by rememberFlow(viewModel.uiState).collectAsState(initial = Resource.Loading(null))
    // Maps the current Resource onto the screen flags. For example, Loading(true) shows the
    // shimmer, Loading(false) hides it, and Loading(null) keeps the previous value.
    when (uiState) {
        is Resource.Success -> {
            isLoading = false
        }
        is Resource.Loading -> {
            (uiState as Resource.Loading<Any>).data?.let { isLoading = it as Boolean }
        }
        is Resource.Error -> {
            isLoading = false
            showDialog = true
            // Only the message is kept. The dialog below reads it as a string resource id.
            errorCode = (uiState as Resource.Error).message.toString()
        }
    }
    // Keyed on uiState, so it re-runs only when a new state value arrives. The successHandled
    // check stops a Success that is still current, such as one seen again after returning to this
    // screen, from navigating a second time.
    LaunchedEffect(uiState) {
        if (uiState is Resource.Success && !successHandled) {
            successHandled = true
            navigateTo(navController, DestinationScreen.ForgotPasswordResult)
        }
    }
    // Starts empty. Nothing shows the inline error until the user types, because of the emptiness
    // check below.
    var emailState by remember { mutableStateOf(TextFieldValue("")) }
    Column(modifier = Modifier.fillMaxWidth()) {
        TopAppBarLively(onClickBack = { activity?.finish() })
        AnimatedVisibility(
            visible = isLoading,
            content = {
                ProgressShimmer()
            }
        )
        // The dialog's callback passes back the new visibility, so dismissing it sets showDialog
        // to false and removes it on the next recomposition.
        if (showDialog) {
            // The error message carries a string resource id.
            AlertDialogTwoOption(
                stringResource(id = errorCode.toInt()),
                stringResource(id = R.string.ok)
            ) {
                showDialog = it
            }
            // Runs each time the dialog is part of the composition, telling the view model to
            // leave its loading state while the error is shown.
            viewModel.stopLoading()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppDimensions.normalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.account_forgot_password_title),
                style = ExtendedTheme.sofiaProTypography.largeTextBold
            )
            Text(
                text = stringResource(R.string.account_forgot_password_detail),
                modifier = Modifier
                    .padding(top = AppDimensions.smallPadding),
                style = ExtendedTheme.sofiaProTypography.normalTextNormal
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.account_info_email_sign_in),
                    modifier = Modifier
                        .padding(top = AppDimensions.smallPadding),
                    style = ExtendedTheme.sofiaProTypography.normalTextBold
                )
                Text(
                    text = stringResource(id = R.string.required_symbol),
                    modifier = Modifier
                        .padding(top = AppDimensions.smallPadding
                        ),
                    style = ExtendedTheme.sofiaProTypography.normalTextRedBold
                )
            }
            OutlinedTextField(
                value = emailState,
                onValueChange = {
                    emailState = it
                    viewModel.isValidEmail(it.text)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimensions.smallPadding),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                }),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    cursorColor = ExtendedTheme.colors.grayOutline,
                    focusedBorderColor = ExtendedTheme.colors.grayOutline,
                    unfocusedBorderColor = ExtendedTheme.colors.grayOutline
                )
            )
            // Both conditions must hold. An empty field counts as invalid, which keeps the button
            // disabled, but it shows no error text.
            if (!emailValid && emailState.text.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.invalid_email),
                    modifier = Modifier
                        .padding(start = AppDimensions.smallPadding),
                    color = ExtendedTheme.colors.accent,
                    style = ExtendedTheme.sofiaProTypography.normalTextNormal
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(AppDimensions.normalPadding),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The click handler runs in this order. It clears successHandled first so that the
                // next Success can navigate again, then calls startLoading so the shimmer appears,
                // and only then sends the request with the current text. The rounded shape uses 50
                // percent corners, which gives a pill outline, and the button is enabled only
                // while emailValid is true.
                Button(
                    onClick = {
                        successHandled = false
                        viewModel.startLoading()
                        viewModel.onForgotPassword(emailState.text)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = AppDimensions.normalPadding,
                            bottom = AppDimensions.smallPadding
                        )
                        .height(AppDimensions.xxLargeGrid),
                    enabled = emailValid,
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = ExtendedTheme.elevation.default,
                        pressedElevation = ExtendedTheme.elevation.pressed
                    ),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ExtendedTheme.colors.tertiary,
                        contentColor = ExtendedTheme.colors.onTertiary,
                        disabledBackgroundColor = ExtendedTheme.colors.grayOutline.copy(alpha = 0.12f)
                            .compositeOver(ExtendedTheme.colors.grayOutline),
                        disabledContentColor = ExtendedTheme.colors.gray.copy(alpha = ContentAlpha.disabled)
                    ),
                    content = {
                        Text(
                            stringResource(R.string.continue_text),
                            style = ExtendedTheme.sofiaProTypography.largeTextNormal
                        )
                    }
                )
            }
        }
    }
}

/**
 * Wraps a flow so it is collected only while the owner's lifecycle is at least STARTED. The
 * wrapper is remembered per flow and owner. Without remember, each recomposition would create a
 * new Flow instance, and collectAsState would cancel and restart collection every time.
 */
@Composable
fun <T> rememberFlow(flow: Flow<T>, owner: LifecycleOwner = LocalLifecycleOwner.current): Flow<T> {
    return remember(flow, owner) {
        // flowWithLifecycle cancels upstream collection when the lifecycle drops below STARTED and
        // collects again when it returns. For a cold flow, that means its producer runs again from
        // the start.
        flow.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
    }
}
