/*
 * Sets the toolbar and loading titles, then loads the page from WebResources.getCovid19Url with
 * JavaScript turned on. A WebViewClient hides the loading overlay once the page finishes, and
 * getLaunchIntent gives callers the intent that starts this screen.
 */
package com.prireria.lively.covid19

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.prireria.lively.R
import com.prireria.lively.WebResources
import com.prireria.lively.databinding.ActivityCovid19Binding

/**
 * Shows the COVID-19 information page under its title; the loading view covers the page until it
 * has finished loading.
 */
class Covid19Activity : AppCompatActivity() {
    private lateinit var binding: ActivityCovid19Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_covid19)
        binding.covid19Title.toolbarTitle.setText(R.string.covid19_activity_title)
        binding.covid19Loading.loadingTitleText.setText(R.string.covid19_loading_title)

        // Set before loadUrl, so onPageFinished for the first load reaches this client.
        binding.covid19Webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.covid19Loading.root.visibility = View.GONE
            }
        }
        binding.covid19Webview.settings.javaScriptEnabled = true
        binding.covid19Webview.loadUrl(WebResources.getCovid19Url())
    }

    companion object {
        /**
         * Lets Java callers write Covid19Activity.getLaunchIntent without going through Companion.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent = Intent(context, Covid19Activity::class.java)
    }
}
