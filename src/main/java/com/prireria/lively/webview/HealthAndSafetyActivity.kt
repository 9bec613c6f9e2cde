package com.prireria.lively.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.prireria.lively.R
import com.prireria.lively.databinding.ActivityHealthAndSafetyBinding

/**
 * Shows health and safety web content and allows dialing the health and safety contact.
 */
class HealthAndSafetyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHealthAndSafetyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_health_and_safety
        )
        // Without a key_url extra nothing is loaded and the WebView stays blank.
        intent.getStringExtra("key_url")?.run {

            // link the webview client to activity so that wen can intercept the callbacks
            binding.webView.webViewClient = WebViewClient()

            // load the url string
            binding.webView.loadUrl(this)

            // enable javascript on the webview
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.setSupportZoom(true)
        }
    }

    fun launchHealthAndSafetyPackageActivity(view: View) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user places the call,
        // so no call permission is needed.
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse(HEALTH_SAFETY_CONTACT)
        )
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No dialer on this device; the screen stays as it is.
        }
    }

    /**
     * Back steps through web history first and leaves the activity only when there is none.
     */
    override fun onBackPressed() {
        // check if webview can go back
        if (binding.webView.canGoBack()) {
            // if yes, then call go back
            binding.webView.goBack()
        } else {
            // if no, then call the super method to exit from
            // this activity
            super.onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        const val HEALTH_SAFETY_CONTACT = "tel:5550100"
    }
}
