/*
 * Asks for background location in two steps and then routes the user onward. The Allow button
 * either opens app settings (after "never ask again") or requests permissions: the foreground
 * location set under request code 123, or, once those are granted, ACCESS_BACKGROUND_LOCATION
 * under 102. checkPermission runs on every resume and after a 102 result. Once background location
 * is granted, it acts on the "activity_name" extra and finishes. Back presses are ignored, so the
 * screen closes only through the toolbar close button or a grant.
 */
package com.prireria.lively.permissions.location

import android.Manifest
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.connect.ConnectDeviceActivity
import com.prireria.lively.connect.ConnectDeviceIntroActivity
import com.prireria.lively.connect.attachCloseButtonWithoutConfirmation
import com.prireria.lively.constants.Constants
import com.prireria.lively.databinding.ActivityGrantBackgroundLocationPermissionBinding
import com.prireria.lively.permissions.PermissionCheckHelper
import com.prireria.lively.permissions.PermissionRequest
import com.prireria.lively.permissions.PermissionRequestHelper
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper
import com.prireria.lively.tabs.cards.missingpermission.MissingPermissionCardType
import com.prireria.lively.tracking.Action
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.Category
import com.prireria.lively.utilities.SettingsUtil

class GrantBackgroundLocationPermissionActivity : AdobeAnalyticsActivityBaseClass() {

    /**
     * Holds the "activity_name" extra, or an empty string when absent, in which case a grant only
     * finishes the activity.
     */
    private var startedActivity = ""
    lateinit var permissionRequestHelper: PermissionRequestHelper
    lateinit var permissionCheckHelper: PermissionCheckHelper


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startedActivity = intent.getStringExtra("activity_name") ?: ""
        val binding = DataBindingUtil.setContentView<ActivityGrantBackgroundLocationPermissionBinding>(this, R.layout.activity_grant_background_location_permission)
        permissionRequestHelper = PermissionRequestHelper(this)
        permissionCheckHelper = PermissionCheckHelper(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        attachCloseButtonWithoutConfirmation(toolbar) {
            finish()
        }

        binding.btnAllow.setOnClickListener {
            askPermission()
        }

    }

    override fun onResume() {
        super.onResume()
        checkPermission()
    }

    private fun askPermission() {
        // The !! throws NullPointerException if Constants returns no permission list.
        val permissions = Constants.getRequiredLocationPermissions()!!
        val createTrapFragment: () -> Fragment = { GrantLocationPermissionTrapFragment() }
        val trapFragment = GrantLocationPermissionTrapFragment::class
        val onLocationPermissionGranted: (Boolean) -> Unit = {
            ActivationMilestoneHelper.startLocationGrant(this)
            ActivationMilestoneHelper.completeLocationGrant(this)
        }
        val title = R.string.grant_location_permissions_title
        val description = R.string.grant_location_permissions_description
        val permissionRequest = PermissionRequest(
                permissions,
                createTrapFragment,
                trapFragment,
                onLocationPermissionGranted,
                title,
                R.drawable.ic_onboarding_location_black,
                description)
        val locationPermission = MissingPermissionCardType.LocationAccess.permissions
        // The never-ask-again check uses the LocationAccess card's permission list. When it is
        // true, the system dialog would not appear, so the app settings page is opened instead.
        if (permissionRequestHelper.hasUserSelectedToNeverAskAgain(locationPermission)) {
            //If Never Ask Again is true, it opens settings page
            SettingsUtil.openAppSettings(this)
        } else {
            askPermission(permissionRequest)
        }

    }

    private fun askPermission(permissionRequest: PermissionRequest) {
        val permissions = permissionRequest.permissions
        // The background permission is requested only after every foreground permission in the
        // request is granted. The first tap asks with code 123, and a later tap asks for
        // ACCESS_BACKGROUND_LOCATION with code 102.
        if (permissionCheckHelper.arePermissionsGranted(permissionRequest.permissions)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), 102)
        } else {
            // Results for code 123 are not handled below. After the resume that follows the
            // dialog, checkPermission looks only at background location, so the user stays here
            // until Allow is tapped again.
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 123)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the background request's code triggers an immediate check. A denial leaves the
        // screen open because checkPermission does nothing then.
        if (requestCode == 102) {
            checkPermission()
        }
    }

    private fun checkPermission() {
        if (permissionCheckHelper.isBackgroundLocationPermissionGranted()) {

            // Example: "connect_now" opens ConnectDeviceIntroActivity, "fall_detection" logs
            // LaunchedAddWearable and opens ConnectDeviceActivity as cancellable, and "invite"
            // returns RESULT_OK to the caller. Any other value simply finishes.
            if (startedActivity == "connect_now") {
                val openPage = Intent(
                        this,
                        ConnectDeviceIntroActivity::class.java)
                openPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(openPage)
            } else if (startedActivity == "fall_detection") {
                Analytics.trackEvent(Category.UserFlow, Action.LaunchedAddWearable)
                // The activity is started from applicationContext, which is why
                // FLAG_ACTIVITY_NEW_TASK is added.
                val intent = Intent(applicationContext, ConnectDeviceActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(ConnectDeviceActivity.EXTRA_CANCELLABLE, true)
                applicationContext.startActivity(intent)
            } else if (startedActivity == "invite") {
                setResult(RESULT_OK)
            }
            // This runs in every branch once granted. Because onResume also calls checkPermission,
            // coming back from settings with the permission granted closes the screen too.
            finish()
        }
    }

    /**
     * super is not called, so the back button has no effect here.
     */
    override fun onBackPressed() {
        // Disabled
    }
}
