/*
 * Hosts an Android WebView inside Compose and loads the given URL into it when the view is
 * created.
 */
package com.prireria.lively.account.presentation.utils

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewByURL(url: String) {
    AndroidView(factory = {
        WebView(it.applicationContext).apply {
            webViewClient = WebViewClient()
            loadUrl(url)
        }
    })
}
