/*
 * Shows the forgot-password screen: on creation it sets a Compose tree that puts
 * NavigationForgotPassword inside LivelyTheme and a full-screen Surface, padded clear of the
 * system bars and filled with the theme's background colour.
 */
package com.prireria.lively.account.presentation.forgotpassword

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import com.prireria.lively.account.presentation.ui.theme.LivelyTheme
import com.prireria.lively.account.presentation.utils.NavigationForgotPassword
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_AccountForgotPasswordActivity as the superclass that performs injection, and
 * the annotation names ComponentActivity as that class's base.
 */
@AndroidEntryPoint(ComponentActivity::class)
class AccountForgotPasswordActivity : Hilt_AccountForgotPasswordActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LivelyTheme {
                Surface(
                    modifier = Modifier
                        .systemBarsPadding()
                        .fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    NavigationForgotPassword()
                }
            }
        }
    }
}
