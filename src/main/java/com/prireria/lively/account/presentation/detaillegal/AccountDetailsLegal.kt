/*
 * Opens the legal page in a Custom Tab over an edge-to-edge, theme-coloured Compose surface, and
 * closes itself when the tab returns. The Custom Tabs intent is built once as a field, and the
 * launcher's contract sets its data to the legal URL, so the string passed to launch is ignored.
 * onCreate launches the tab only on a fresh start, not after recreation. The launcher callback
 * then calls finish, whatever result code came back.
 */
package com.prireria.lively.account.presentation.detaillegal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat

import com.prireria.lively.account.presentation.ui.theme.LivelyTheme

class AccountDetailsLegal : ComponentActivity() {

    var builder = CustomTabsIntent.Builder()
    val customTabsIntent: Intent = builder.setShowTitle(true).build().intent
    /**
     * Registered as a field initializer so that it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    private val mCustomTabLauncher: ActivityResultLauncher<String> = registerForActivityResult(object : ActivityResultContract<String, Int?>() {
        override fun createIntent(context: Context, input: String): Intent {
            customTabsIntent.data = Uri.parse(URL_LEGAL)
            return customTabsIntent
        }
        override fun parseResult(resultCode: Int, intent: Intent?): Int? {
            return resultCode
        }
    }) {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            LivelyTheme {
                Surface(
                    modifier = Modifier
                        .systemBarsPadding()
                        .fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    // The tab opens once, when this content first enters composition.
                    LaunchedEffect(Unit) {
                        // A restored state means the tab was already launched before recreation,
                        // so launching again would open a second tab.
                        if (savedInstanceState == null) {
                            mCustomTabLauncher.launch(customTabsIntent.toString())
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val URL_LEGAL = "https://www.company.example/legal/"
    }
}
