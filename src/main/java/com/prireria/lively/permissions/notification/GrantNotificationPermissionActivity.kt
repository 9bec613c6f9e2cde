/*
 * Onboarding screen that asks for every permission in Constants.REQUIRED_NOTIFICATION_PERMISSIONS
 * and then moves on to MainActivity. Each resume sends an analytics event and skips straight ahead
 * when all the permissions are already held. The Allow button requests the missing ones with
 * request code 103. The result is forwarded to PermissionRequestHelper, reported as Allow or Deny,
 * and stored through OnboardingHelper as asked, and the flow then continues whatever the outcome.
 * Back is ignored, so the screen is left only through goToNext or through the close button, which
 * is shown when the launching intent carries an "activity_name" extra.
 */
package com.prireria.lively.permissions.notification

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
import com.prireria.lively.databinding.ActivityGrantNotificationPermissionBinding
import com.prireria.lively.onboarding.OnboardingHelper
import com.prireria.lively.permissions.PermissionCheckHelper
import com.prireria.lively.permissions.PermissionRequestHelper

class GrantNotificationPermissionActivity : AdobeAnalyticsActivityBaseClass() {

    lateinit var permissionCheckHelper: PermissionCheckHelper
    lateinit var permissionRequestHelper: PermissionRequestHelper
    /**
     * Empty string when the extra is missing; it is read lazily on first use in onCreate.
     */
    private val startedActivity: String by lazy {
        intent.getStringExtra("activity_name") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityGrantNotificationPermissionBinding>(
            this, R.layout.activity_grant_notification_permission
        )

        // Both helpers must be assigned here, because onResume, which runs after onCreate, reads
        // permissionCheckHelper.
        permissionRequestHelper = PermissionRequestHelper(this)
        permissionCheckHelper = PermissionCheckHelper(this)

        // The close button only finishes this activity; it does not mark the permission as asked
        // or open MainActivity.
        if (startedActivity != "") {
            attachCloseButtonWithoutConfirmation(findViewById<Toolbar>(R.id.toolbar)) { finish() }
        }

        binding.btnAllow.setOnClickListener {
            askPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.notifications())
        // Runs on every resume, including the first one, so a user who already holds all the
        // permissions never stays on this screen.
        if (permissionCheckHelper.arePermissionsGranted(Constants.REQUIRED_NOTIFICATION_PERMISSIONS)) {
            goToNext()
        }
    }

    private fun askPermission() {
        val permissions = Constants.REQUIRED_NOTIFICATION_PERMISSIONS
        // When everything is already granted, nothing is requested and no result callback follows.
        if (!permissionCheckHelper.arePermissionsGranted(permissions)) {
            // 103 must match the branch in onRequestPermissionsResult, or the result is ignored.
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 103)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            103 -> {
                // The helper receives RequestCodes.PermissionRequest.id rather than 103, along
                // with the raw permission and result arrays.
                permissionRequestHelper.onRequestPermissionsResult(RequestCodes.PermissionRequest.id, permissions, grantResults)
                when {
                    // Decides from a fresh permission check rather than from grantResults; a
                    // partial grant, for example one of two permissions, is reported as Deny.
                    permissionCheckHelper.arePermissionsGranted(Constants.REQUIRED_NOTIFICATION_PERMISSIONS) -> AdobeExperiencePlatformHelper.sendEvent(
                        AdobeExperiencePlatformHelper.nextForPermission("Notification", "Allow")
                    )
                    else -> AdobeExperiencePlatformHelper.sendEvent(
                        AdobeExperiencePlatformHelper.nextForPermission("Notification", "Deny")
                    )
                }
                // Marked as asked for both Allow and Deny, then the user moves on either way.
                OnboardingHelper(this).setOnBoardingNotificationPermissionAsked(true)
                goToNext()
            }
        }
    }

    private fun goToNext() {
        val intent = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out)
        finish()
    }

    /**
     * Leaving out super keeps the default back action from finishing the activity.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
