/*
 * Moves the connect-device flow between its screens for a FragmentActivity. Each step method
 * replaces whatever fragment is in R.id.fragment_holder with a new instance and does not add to
 * the back stack, while battery help launches a separate activity. Only the pairing and success
 * screens are reported to Analytics.
 */
package com.prireria.lively.connect

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prireria.lively.R
import com.prireria.lively.tabs.home.BatteryChangeInstructionsActivity
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.ViewLabel
import com.prireria.logging.ILoggable

class ConnectDeviceViewController(private val activity: FragmentActivity) :
    IConnectDeviceViewController,
    ILoggable {

    override fun showPairingView(shouldShowCancelButton: Boolean) {
        Analytics.trackView(ViewLabel.ScanningForWearable)

        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, but the change can be lost if the activity is later restored.
        activity.supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_holder,
                ConnectDevicePairingFragment.create(shouldShowCancelButton)
            )
            .commitAllowingStateLoss()
    }

    override fun showTestCallView() {
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, ConnectDeviceTestCallFragment())
            .commitAllowingStateLoss()
    }

    override fun showSuccessView() {
        Analytics.trackView(ViewLabel.ConnectWearableSuccess)

        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, ConnectDeviceSuccessFragment())
            .commitAllowingStateLoss()
    }

    override fun showLinkingView() {
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, ConnectDeviceLinkingFragment())
            .commitAllowingStateLoss()
    }

    override fun showPressButtonView() {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_holder, ConnectDevicePressButtonFragment())
            .commitAllowingStateLoss()
    }

    override fun showBatteryHelp() {
        // Opens on top of the flow, so the current step fragment stays in place underneath.
        activity.startActivity(Intent(activity, BatteryChangeInstructionsActivity::class.java))
    }

    private fun showFragment(creator: () -> Fragment) {
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, creator())
            .commitAllowingStateLoss()
    }
}
