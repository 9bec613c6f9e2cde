/*
 * Runs an onboarding screen that asks for a fixed list of runtime permissions one step at a time,
 * then opens the main screen. onCreate builds the list before showing the list fragment, which
 * reaches it by position through the IGrantPermissionsActivity methods. Each askPermission call
 * runs on one background thread. That thread calls requestPermissions with the list position as
 * request code and blocks on a CountDownLatch until onRequestPermissionsResult counts it down on
 * the main thread. Afterwards it refreshes the list fragment, or swaps in that step's trap
 * fragment when the helper reports never-ask-again; trapFragmentResumed swaps back once the step
 * is granted.
 */
package com.prireria.lively.permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prireria.lively.MainActivity
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.constants.Constants
import com.prireria.lively.constants.RequestCodes
import com.prireria.lively.permissions.contacts.GrantContactsPermissionTrapFragment
import com.prireria.lively.permissions.microphone.GrantMicrophonePermissionTrapFragment
import com.prireria.lively.permissions.phone.GrantCallLogsPermissionTrapFragment
import com.prireria.lively.permissions.phone.GrantPhoneCallsPermissionTrapFragment
import com.prireria.lively.remote.contacts.ContactsService
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

class GrantPrimaryPermissionsActivity : AdobeAnalyticsActivityBaseClass(), IGrantPermissionsActivity {
    lateinit var permissionRequestHelper: PermissionRequestHelper
    lateinit var permissionCheckHelper: PermissionCheckHelper
    /**
     * The index of each entry is the request code passed to requestPermissions, so entries must
     * not be reordered or removed while a request is pending.
     */
    private val permissionRequests = mutableListOf<PermissionRequest>()
    /**
     * A single thread runs requests one after another; a second tap queues behind a wait that is
     * still blocked.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * Shared between the worker thread, which awaits it, and the main thread, which counts it down
     * in onRequestPermissionsResult.
     */
    private var latch = CountDownLatch(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the fragment is committed so the fragment finds a filled list.
        fillPermissionsList()
        setContentView(R.layout.activity_grant_primary_permission)
        permissionRequestHelper = PermissionRequestHelper(this)
        permissionCheckHelper = PermissionCheckHelper(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, GrantPrimaryPermissionsFragment.newInstance())
            .commit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The request code is the list position that askPermission passed, so it maps straight
        // back to the request.
        val request: PermissionRequest = permissionRequests[requestCode]

        permissionRequestHelper.onRequestPermissionsResult(
            RequestCodes.PermissionRequest.id,
            permissions,
            grantResults
        )
        // Only the first entry of grantResults decides between the Allow and Deny branches.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            request.setCompleteFunction.invoke(true)
            AdobeExperiencePlatformHelper.sendEvent(
                AdobeExperiencePlatformHelper.nextForPermission(
                    getString(request.titleResource),
                    "Allow"
                )
            )
        } else {
            AdobeExperiencePlatformHelper.sendEvent(
                AdobeExperiencePlatformHelper.nextForPermission(
                    getString(request.titleResource),
                    "Deny"
                )
            )
        }
        // Runs on both branches and releases the worker thread blocked in askPermission.
        latch.countDown()
    }

    override fun onResume() {
        super.onResume()
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.onBoardingPermissions())
    }

    override fun onDestroy() {
        // shutdownNow interrupts a worker still waiting on the latch, so the thread can end with
        // the activity.
        worker.shutdownNow()
        super.onDestroy()
    }

    // Override empty to disable back button
    override fun onBackPressed() {}

    private fun fillPermissionsList() {
        permissionRequests.add(
            PermissionRequest(
                listOf(Manifest.permission.RECORD_AUDIO),
                { GrantMicrophonePermissionTrapFragment() },
                GrantMicrophonePermissionTrapFragment::class,
                {
                    // Both milestone calls run back to back, start then complete, inside the grant
                    // callback.
                    ActivationMilestoneHelper.startMicrophoneGrant(this)
                    ActivationMilestoneHelper.completeMicrophoneGrant(this)
                },
                R.string.grant_microphone_permissions_title,
                R.drawable.ic_onboarding_microphone_black,
                R.string.grant_microphone_permissions_description
            )
        )
        // PROCESS_OUTGOING_CALLS is added only on API 28 and above. That changes positions: there
        // are four entries (0 to 3) on newer devices and three below, where the phone step sits at
        // index 1.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            permissionRequests.add(
                PermissionRequest(
                    listOf(Manifest.permission.PROCESS_OUTGOING_CALLS),
                    { GrantCallLogsPermissionTrapFragment() },
                    GrantCallLogsPermissionTrapFragment::class,
                    {
                        ActivationMilestoneHelper.startCallLogsGrant(this)
                        ActivationMilestoneHelper.completeCallLogsGrant(this)
                    },
                    R.string.grant_call_logs_title,
                    R.drawable.ic_onboarding_call_logs_black,
                    R.string.grant_call_logs_description
                )
            )
        }
        permissionRequests.add(
            PermissionRequest(
                listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE),
                { GrantPhoneCallsPermissionTrapFragment() },
                GrantPhoneCallsPermissionTrapFragment::class,
                {
                    ActivationMilestoneHelper.startPhoneGrant(this)
                    ActivationMilestoneHelper.completePhoneGrant(this)
                },
                R.string.grant_phone_calls_permissions_title,
                R.drawable.ic_onboarding_phone_black,
                R.string.grant_phone_calls_permissions_description
            )
        )
        permissionRequests.add(
            PermissionRequest(
                Constants.REQUIRED_CONTACTS_PERMISSIONS,
                { GrantContactsPermissionTrapFragment() },
                GrantContactsPermissionTrapFragment::class, {
                    ActivationMilestoneHelper.startContactGrant(this)
                    ActivationMilestoneHelper.completeContactGrant(this)
                    // Granting contacts also starts a contact update, besides the milestones.
                    ContactsService.startActionUpdateContact(this)
                },
                R.string.grant_contacts_title,
                R.drawable.ic_onboarding_contacts_black,
                R.string.grant_contacts_description
            )
        )
    }

    /**
     * Marks all permissions as granted in preference storage before leaving. CLEAR_TOP with
     * finish() keeps this screen out of the back stack.
     */
    override fun goToNext() {
        val preferenceStorage = DatabaseComponentFactory.getPreferenceStorage()
        preferenceStorage.setAllPermissionsGranted(true)
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        startActivity(intent)
        overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out)
        finish()
    }

    override fun getRequests(): List<PermissionRequest> {
        return this.permissionRequests
    }

    /**
     * Returns false at the first step whose permissions are not granted. For example, if only the
     * microphone step is granted, the loop stops at index 1.
     */
    override fun areAllPermissionsGranted(): Boolean {
        for (request in permissionRequests) {
            if (!permissionCheckHelper.arePermissionsGranted(request.permissions)) {
                return false
            }
        }
        return true
    }

    override fun askPermission(position: Int) {
        val request: PermissionRequest = permissionRequests[position]

        AdobeExperiencePlatformHelper.sendEvent(
            AdobeExperiencePlatformHelper.onBoardingPermissionInteractions(
                getString(
                    request.titleResource
                )
            )
        )
        // A request that includes fine location first gets an explanatory dialog, and the system
        // prompt follows only from its positive button.
        if (request.permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            val builder: MaterialAlertDialogBuilder =
                MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)

            builder.setTitle(getString(R.string.grant_location_permission_dialog_title))
            builder.setMessage(
                Html.fromHtml(
                    getString(R.string.grant_location_permissions_description),
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                )
            )
            builder.setPositiveButton(getString(R.string.grant_location_permission_dialog_button_text)) { _, _ ->
                askPermission(request, position)
            }
            builder.show()
        } else {
            askPermission(request, position)
        }
    }

    private fun askPermission(permissionRequest: PermissionRequest, position: Int) {
        // Runs off the main thread because it blocks on the latch until the system reports the
        // result.
        worker.submit {
            val permissions = permissionRequest.permissions
            // An already granted step is skipped entirely, with no system prompt and no wait.
            if (!permissionCheckHelper.arePermissionsGranted(permissionRequest.permissions)) {
                // A fresh latch with count 1 is made before the request. The earlier latch is
                // already at zero and would not block.
                latch = CountDownLatch(1)
                ActivityCompat.requestPermissions(
                    this,
                    permissions.toTypedArray(),
                    position
                )
                try {
                    // An interrupt, such as from shutdownNow, ends the wait, and the code goes on
                    // to re-check the grant state.
                    latch.await()
                } catch (e: InterruptedException) {
                }
                // Grant state is re-read through the helper instead of from grantResults.
                if (permissionCheckHelper.arePermissionsGranted(permissions)) {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.fragment_container_view)
                    if (fragment is GrantPrimaryPermissionsFragment) {
                        // Fragment UI work is posted to the main thread because this code runs on
                        // the worker.
                        runOnUiThread {
                            fragment.refreshUI()
                        }
                    }
                } else {
                    // A plain denial leaves the list as it is. Only a never-ask-again answer
                    // replaces it with this step's trap fragment.
                    if (permissionRequestHelper.hasUserSelectedToNeverAskAgain(permissions)) {
                        runOnUiThread {
                            supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.fragment_container_view,
                                    permissionRequest.getTrapFragment()
                                )
                                .commit()
                        }
                    }
                }
            }
        }
    }

    /**
     * Status for one step of the list, found by position.
     */
    override fun isPermissionDone(position: Int): Boolean {
        val request: PermissionRequest = permissionRequests[position]
        return permissionCheckHelper.arePermissionsGranted(request.permissions)
    }

    override fun trapFragmentResumed(fragment: Fragment) {
        for (request in permissionRequests) {
            // Matches on the fragment's runtime class, so each trap fragment class should belong
            // to one request only.
            if (fragment::class == request.trapFragmentClass) {
                if (permissionCheckHelper.arePermissionsGranted(request.permissions)) {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragment_container_view,
                            GrantPrimaryPermissionsFragment.newInstance()
                        )
                        .commit()
                }
                // Stops after the first matching request, whether or not it was granted.
                break
            }
        }
    }
}
