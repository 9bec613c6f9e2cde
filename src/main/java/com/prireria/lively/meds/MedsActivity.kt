/*
 * Shows the activity_meds layout with an opaque white status bar, and closes itself when up
 * navigation is used.
 */
package com.prireria.lively.meds

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass

class MedsActivity : AdobeAnalyticsActivityBaseClass() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meds)

        // Translucent status must be cleared and system bar background drawing enabled, or the
        // statusBarColor set below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
