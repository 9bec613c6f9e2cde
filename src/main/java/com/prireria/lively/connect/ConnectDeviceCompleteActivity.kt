/*
 * Shows the screen that ConnectDeviceActivity opens once the device is claimed. Its onboarding
 * button opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, plays the slide transition and finishes
 * this screen. Back is ignored, so that button is the only way forward.
 */
package com.prireria.lively.connect

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.prireria.lively.BaseActivity
import com.prireria.lively.MainActivity
import com.prireria.lively.R
import com.prireria.lively.databinding.ActivityConnectDeviceCompleteBinding

class ConnectDeviceCompleteActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ActivityConnectDeviceCompleteBinding>(this, R.layout.activity_connect_device_complete)
        binding.content.onboardingButton.setOnClickListener {
            // CLEAR_TOP removes any activities above an existing MainActivity in the task instead
            // of stacking a new copy on top.
            startActivity(Intent(this@ConnectDeviceCompleteActivity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            overridePendingTransition(R.anim.slide_right_left_in, R.anim.slide_right_left_out)
            finish()
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled
        trace()
    }
}
