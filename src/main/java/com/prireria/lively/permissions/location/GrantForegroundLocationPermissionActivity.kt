/*
 * Shows a screen that asks for the foreground location permission and moves on once it is granted.
 * The "activity_name" extra read in onCreate picks the route. "invite" returns RESULT_OK to the
 * caller. "connect_now" and "fall_detection" hand off to GrantBackgroundLocationPermissionActivity
 * with the same name. Anything else marks all permissions granted and returns to MainActivity. The
 * route is checked both in onResume, which covers grants made in app settings, and in
 * onRequestPermissionsResult, which covers grants from the system prompt.
 */
package com.prireria.lively.permissions.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.prireria.lively.MainActivity
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.connect.attachCloseButtonWithoutConfirmation
import com.prireria.lively.constants.Constants
import com.prireria.lively.constants.RequestCodes
import com.prireria.lively.databinding.ActivityGrantForegroundLocationPermissionBinding
import com.prireria.lively.onboarding.OnboardingHelper
import com.prireria.lively.permissions.PermissionCheckHelper
import com.prireria.lively.permissions.PermissionRequest
import com.prireria.lively.permissions.PermissionRequestHelper
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper
import com.prireria.lively.tabs.cards.missingpermission.MissingPermissionCardType
import com.prireria.lively.utilities.SettingsUtil

class GrantForegroundLocationPermissionActivity : AdobeAnalyticsActivityBaseClass() {

    lateinit var permissionRequestHelper: PermissionRequestHelper
    lateinit var permissionCheckHelper: PermissionCheckHelper
    /**
     * An empty string means no caller was named; it is set once in onCreate and read by onResume
     * and onRequestPermissionsResult to choose the next screen.
     */
    private var startedActivity: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes "", so the toolbar gets no close button and every route check
        // falls through to goToNext.
        startedActivity = intent.getStringExtra("activity_name") ?: ""

        val binding = DataBindingUtil.setContentView<ActivityGrantForegroundLocationPermissionBinding>(
            this,
            R.layout.activity_grant_foreground_location_permission
        )

        // Both helpers are set here, before the first onResume, which reads permissionCheckHelper.
        permissionRequestHelper = PermissionRequestHelper(this)
        permissionCheckHelper = PermissionCheckHelper(this)

        // Only screens opened with a named caller get a close button; since back presses are
        // ignored, the unnamed onboarding path has no close control.
        if (startedActivity != "") {
            val toolbar: Toolbar = findViewById(R.id.toolbar)
            attachCloseButtonWithoutConfirmation(toolbar) { finish() }
        }

        binding.btnAllow.setOnClickListener {
            // The Allow event is sent on the tap, before the prompt's outcome is known; the
            // default branch of the permission result sends a second Allow or Deny.
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.nextForPermission("Location", "Allow"))
            askPermission()
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onResume() {
        super.onResume()

        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.whereAreYou())

        // Runs on every resume, including a return from app settings, so a grant made there moves
        // on without another tap, to the same next step as a grant from the prompt.
        if (this.permissionCheckHelper.arePermissionsGranted(Constants.getRequiredLocationPermissions())) {
            if (startedActivity == "invite") {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (startedActivity == "connect_now" || startedActivity == "fall_detection") {
                // Finishing before the start removes this screen from the back stack, so backing
                // out of the background-location screen does not land here.
                finish()
                val intent = Intent(this, GrantBackgroundLocationPermissionActivity::class.java)
                intent.putExtra("activity_name", startedActivity)
                startActivity(intent)
            } else {
                // An empty or unrecognised caller name goes to the main screen.
                goToNext()
            }
        }
    }

    private fun askPermission() {
        val request = PermissionRequest(
            Constants.getRequiredLocationPermissions(),
            { GrantLocationPermissionTrapFragment() },
            GrantLocationPermissionTrapFragment::class,
            { _: Boolean ->
                ActivationMilestoneHelper.startLocationGrant(this)
                ActivationMilestoneHelper.completeLocationGrant(this)
            },
            R.string.grant_location_permissions_title,
            R.drawable.ic_onboarding_location_black,
            R.string.grant_location_permissions_description
        )

        // If the user has chosen never to be asked again, send them to the app settings instead.
        if (permissionRequestHelper.hasUserSelectedToNeverAskAgain(MissingPermissionCardType.LocationAccess.permissions)) {
            // Any grant made in settings is picked up by onResume when the user comes back.
            SettingsUtil.openAppSettings(this)
        } else {
            askPermission(request)
        }
    }

    private fun askPermission(request: PermissionRequest) {
        val permissionsToRequest = request.permissions
        // When everything is already granted, no prompt is shown and this method does nothing
        // more.
        if (!permissionCheckHelper.arePermissionsGranted(request.permissions)) {
            // Code 123 is the only request code that onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(
                this,
                permissionsToRequest.toTypedArray(),
                123
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 123) {
            // The named-caller branches move on only if the permission is now granted; after a
            // denial the screen stays open so the user can tap Allow again.
            if (startedActivity == "connect_now") {
                if (permissionCheckHelper.arePermissionsGranted(Constants.getRequiredLocationPermissions())) {
                    finish()
                    val intent = Intent(this, GrantBackgroundLocationPermissionActivity::class.java)
                    intent.putExtra("activity_name", "connect_now")
                    startActivity(intent)
                }
            } else if (startedActivity == "fall_detection") {
                if (permissionCheckHelper.arePermissionsGranted(Constants.getRequiredLocationPermissions())) {
                    finish()
                    val intent = Intent(this, GrantBackgroundLocationPermissionActivity::class.java)
                    intent.putExtra("activity_name", "fall_detection")
                    startActivity(intent)
                }
            } else if (startedActivity == "invite") {
                if (permissionCheckHelper.arePermissionsGranted(Constants.getRequiredLocationPermissions())) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                // The unnamed branch moves on whether the permission was granted or denied, after
                // sending the outcome event and recording that the prompt was asked.
                if (permissionCheckHelper.arePermissionsGranted(Constants.getRequiredLocationPermissions())) {
                    AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.nextForPermission("Location", "Allow"))
                } else {
                    AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.nextForPermission("Location", "Deny"))
                }

                // The helper receives RequestCodes.PermissionRequest.id rather than the code
                // delivered here, together with the raw permissions and results.
                permissionRequestHelper.onRequestPermissionsResult(
                    RequestCodes.PermissionRequest.id,
                    permissions,
                    grantResults
                )

                OnboardingHelper(this).setOnBoardingForegroundLocationPermissionAsked(true)
                goToNext()
            }
        }
    }

    private fun goToNext() {
        // The stored all-permissions flag is set to true on every path that reaches this method.
        DatabaseComponentFactory.getPreferenceStorage().setAllPermissionsGranted(true)

        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, CLEAR_TOP removes the activities above it and
        // brings it to the front rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        // The transition override applies to the startActivity just made, so it must follow that
        // call.
        overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out)
        finish()
    }
}
