/*
 * Shows the system splash screen, then hands off to the main activity. On API level 31 it forwards
 * at once to a separate splash activity and finishes. On other levels a timer opens the main
 * activity after 1.5 seconds and finishes this one.
 */
package com.prireria.lively

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass

import java.util.Timer
import java.util.TimerTask

class SplashscreenActivity : AdobeAnalyticsActivityBaseClass() {

    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        displaySplash()
    }

    override fun onDestroy() {
        // Cancelling here stops a still-pending task from opening the main activity after this one
        // is destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    private fun displaySplash() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            startActivity(Intent(this, SplashscreenActivitySDK31::class.java))
            finish()
        } else {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    startActivity(Intent(this@SplashscreenActivity, MainActivity::class.java))
                    finish()
                    timer?.cancel()
                }
            }, 1500)
        }
    }
}
