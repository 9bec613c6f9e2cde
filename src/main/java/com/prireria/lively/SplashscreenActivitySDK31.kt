/*
 * Shows its own splash layout and, after two seconds, opens the main activity and finishes itself.
 * The pending timer is cancelled on destroy, so a closed screen does not launch it.
 */
package com.prireria.lively

import android.content.Intent
import android.os.Bundle

import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass

import java.util.Timer
import java.util.TimerTask

class SplashscreenActivitySDK31 : AdobeAnalyticsActivityBaseClass() {

    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        goMain()
    }

    fun goMain() {
        // Cancelling first leaves at most one pending launch if goMain is called again.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                startActivity(Intent(this@SplashscreenActivitySDK31, MainActivity::class.java))
                finish()
            }
        }, 2000)
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
