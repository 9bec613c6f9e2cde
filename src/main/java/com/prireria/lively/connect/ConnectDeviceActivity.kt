package com.prireria.lively.connect

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.prireria.lively.BaseActivity
import com.prireria.lively.R
import com.prireria.lively.onboarding.OnboardingFragment
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage

/**
 * Setup wizard activity that manages pairing with nearby LIVELY device and
 * claiming it on the LIVELY cloud service.
 *
 * TODO "Code smell" - Change how screen state changes are communicated within this activity.
 *  Currently, the view and the view logic moves too much to-and-from each other,
 *  and understanding/supporting/changing this behavior is a challenge.
 *  Guideline either direct manipulation of the view in an activity (V1), or communicate
 *  through a design pattern like MVVM Data binding with LiveData objects (V2)
 */
class ConnectDeviceActivity : BaseActivity(), OnboardingFragment.ClickObserver {

    companion object {
        @JvmField
        val EXTRA_CANCELLABLE = ConnectDeviceActivity::class.java.name + ".CANCELLABLE"
    }

    private lateinit var preferenceStorage: IPreferenceStorage

    private lateinit var viewStateController: ConnectDeviceViewStateController

    private var shouldShowCancelButton: Boolean = false

    override fun onPrimaryButtonClicked(source: Fragment) {
        viewStateController.onPrimaryButtonClicked(source)
    }

    override fun onSecondaryButtonClicked(source: Fragment) {
        viewStateController.onSecondaryButtonClicked(source)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        trace()
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_connect_device)

        intent?.let {
            // Defaults to false, so an intent without this extra makes the flow non-cancellable
            // and Back is ignored.
            shouldShowCancelButton = it.getBooleanExtra(EXTRA_CANCELLABLE, false)
        }

        preferenceStorage = DatabaseComponentFactory.getPreferenceStorage()

        val controller = ConnectDeviceViewController(this)

        // The cancellable flag is passed in once here; later changes to the field do not reach the
        // controller.
        viewStateController = ConnectDeviceViewStateController(
            this,
            controller,
            preferenceStorage,
            messageSender,
            shouldShowCancelButton
        )
    }

    override fun onStart() {
        trace()
        super.onStart()

        // Registered in onStart and removed in onStop, so the controller only receives client
        // messages while the activity is visible.
        registerClientMessageObserver(viewStateController)
    }

    override fun onResume() {
        trace()
        super.onResume()

        // Before the service binds, onServiceConnected calls start(); this covers resuming while
        // the service is already bound.
        if (isServiceBound) {
            start()
        }
    }

    override fun onPause() {
        super.onPause()

        // Stopped on every pause; onResume restarts it through start().
        viewStateController.stop()
    }

    override fun onStop() {
        trace()
        super.onStop()

        unregisterClientMessageObserver(viewStateController)
    }

    override fun onDestroy() {
        trace()

        viewStateController.quit()

        super.onDestroy()
    }

    override fun onBackPressed() {
        trace()

        if (shouldShowCancelButton) {
            super.onBackPressed()

            overridePendingTransition(R.anim.slide_right_left_in, R.anim.slide_right_left_out)
        } else {
            info("Back button is disabled when the connecting a wearable is not cancellable.")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        viewStateController.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        viewStateController.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Called when the remote service is connected
     */
    override fun onServiceConnected() {
        trace()
        // Only start the pairing process after the service is bound
        start()
    }

    private fun start() {
        trace()

        // Both conditions are required; a stored MAC address with claiming still in progress
        // resumes the wizard instead.
        val isDeviceClaimed = preferenceStorage.livelyWearableStatus.hasMacAddress()

        // We consider the device fully claimed if the mac address is set AND claiming has finished
        if (isDeviceClaimed && !preferenceStorage.onboardingStatus.isLivelyClaimingInProgress) {
            debug("Device already claimed and the claiming process has been completed, starting main activity")
            // Show the connection complete screen
            startConnectDeviceCompleteActivity()
        } else {
            viewStateController.start()
        }
    }

    private fun startConnectDeviceCompleteActivity() {
        trace()

        // CLEAR_TOP plus finish() keeps this wizard off the back stack behind the completion
        // screen.
        val intent = Intent(this, ConnectDeviceCompleteActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(intent)

        overridePendingTransition(R.anim.slide_right_left_in, R.anim.slide_right_left_out)

        finish()
    }
}
