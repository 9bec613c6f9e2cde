/*
 * Shows a screen whose button tries to open this app's store listing. It tries the store app's
 * market scheme first, then the web listing, and shows a dialog only when neither can be opened.
 * Both attempts go through startActivityIfFound, so an intent is started only when some exported
 * activity resolves it.
 */
package com.prireria.lively.forcedupdate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.databinding.ActivityForcedUpdateBinding

/**
 * An [Activity] that requests a mandatory update and links to the Google Play Store so the
 * End User can download the latest version.
 */
class ForcedUpdateActivity : AdobeAnalyticsActivityBaseClass() {
    // region Variables
    private lateinit var binding: ActivityForcedUpdateBinding
    // endregion

    // region Overridden Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForcedUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.button.setOnClickListener { updateButtonClicked() }
    }
    // endregion

    //region Private Methods
    private fun updateButtonClicked() {
        // The store app is tried first; the web URL is only a fallback, and the dialog appears
        // only when both attempts return false.
        if (!tryLaunchPlayStoreApp()) {
            if (!tryLaunchPlayStoreWebView()) {
                showFailureDialog()
            }
        }
    }

    private fun tryLaunchPlayStoreWebView(): Boolean {
        return startActivityIfFound(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${applicationContext.packageName}")
            )
        )
    }

    private fun tryLaunchPlayStoreApp(): Boolean {
        return startActivityIfFound(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=${applicationContext.packageName}")
            )
        )
    }

    private fun startActivityIfFound(intent: Intent): Boolean {
        var result = false
        // resolveActivityInfo returns null when no activity handles the intent, so the check
        // avoids the ActivityNotFoundException startActivity would throw.
        val activityInfo = intent.resolveActivityInfo(packageManager, intent.flags)
        // A non-exported match in another app could not be started, so it counts as not found.
        if (activityInfo != null && activityInfo.exported) {
            startActivity(intent)
            result = true
        }
        return result
    }

    private fun showFailureDialog() {
        val builder = AlertDialog.Builder(this)
        // The neutral button's listener does nothing, so pressing it just dismisses the dialog and
        // leaves the user on this screen.
        builder.setMessage(R.string.forced_update_failure_message)
            .setTitle(R.string.forced_update_failure_title)
            .setNeutralButton(R.string.forced_update_failure_button) { _, _ -> }
        val dialog = builder.create()
        dialog.show()
    }
    //endregion
}
