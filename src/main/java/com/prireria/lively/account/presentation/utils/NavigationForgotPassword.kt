/*
 * Hosts the two-screen forgot password flow in one NavHost whose screens share a view model, plus
 * a helper that stores parcelable parameters and then navigates. A null destination starts at the
 * ForgotPassword route.
 */
package com.prireria.lively.account.presentation.utils

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.prireria.lively.account.presentation.forgotpassword.AccountForgotPasswordViewModel
import com.prireria.lively.account.presentation.ui.dimensions.AccountForgotPasswordResultScreen
import com.prireria.lively.account.presentation.ui.dimensions.AccountForgotPasswordView

/**
 * Compose-based screen navigation for the forgot password flow.
 */
@Composable
fun NavigationForgotPassword(destination: String? = null) {

    // Obtained once at host level and passed to both destinations, so they work on the same view
    // model instance.
    val viewModel = hiltViewModel<AccountForgotPasswordViewModel>()
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = destination ?: DestinationScreen.ForgotPassword.route
    ) {
        composable(DestinationScreen.ForgotPassword.route) {
            AccountForgotPasswordView(navController = navController, viewModel = viewModel)
        }
        composable(DestinationScreen.ForgotPasswordResult.route) {
            AccountForgotPasswordResultScreen(
                navController = navController,
                viewModel = viewModel
            )
        }
    }
}

fun navigateTo(
    navController: NavController,
    dest: DestinationScreen,
    vararg params: NavParam
) {
    // Parameters are handed over through the arguments of the current back stack entry.
    params.forEach {
        // Runs before navigate, while the current entry is still the caller's; a missing entry or
        // null arguments drops the parameter silently.
        navController.currentBackStackEntry?.arguments?.putParcelable(it.name, it.value)
    }
    navController.navigate(dest.route) {
        // Clears entries above an existing copy of dest, keeping dest itself, and launchSingleTop
        // reuses a top copy instead of stacking a duplicate.
        popUpTo(dest.route)
        launchSingleTop = true
    }
}
