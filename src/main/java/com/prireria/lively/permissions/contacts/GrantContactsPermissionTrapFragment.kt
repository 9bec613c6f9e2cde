/*
 * Shows the contacts permission trap screen, whose button opens the app's settings page through
 * PermissionRequestHelper. On every resume it tells the host activity, then plays the
 * trap_contacts audio only the first time for this fragment instance. Audio stops on pause, and
 * the helper is shut down on destroy. The host must implement IGrantPermissionsActivity.
 */
package com.prireria.lively.permissions.contacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentGrantContactsPermissionTrapBinding
import com.prireria.lively.permissions.IGrantPermissionsActivity
import com.prireria.lively.permissions.PermissionRequestHelper
import com.prireria.lively.utilities.AudioHelper
import com.prireria.lively.utilities.IAudioHelper
import com.prireria.logging.ILoggable

class GrantContactsPermissionTrapFragment : Fragment() {
    private val log: ILoggable = object : ILoggable {}
    /**
     * Stays true across pause and resume, so returning from the settings page does not replay the
     * audio. It is not saved in the Bundle, so a recreated fragment starts at false again.
     */
    private var hasPlayedAudio = false
    private lateinit var activity: IGrantPermissionsActivity
    private lateinit var audioHelper: IAudioHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        log.trace()

        val binding = FragmentGrantContactsPermissionTrapBinding.inflate(inflater, container, false)
        val view = binding.root
        val permissionRequestHelper = PermissionRequestHelper(requireActivity())
        binding.grantContactsPermissionsLayout.onboardingButton.setOnClickListener {
            permissionRequestHelper.startApplicationSettingsActivity()
        }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host activity does not implement
        // IGrantPermissionsActivity.
        activity = context as IGrantPermissionsActivity

        // The helper is created here so it exists before onResume, onPause and onDestroy use it.
        audioHelper = AudioHelper(requireContext())
    }

    override fun onResume() {
        log.trace()
        super.onResume()
        // The activity is notified before the early return, so it hears about every resume even
        // when the audio is skipped.
        activity.trapFragmentResumed(this)
        if (hasPlayedAudio) return
        audioHelper.playOnboardingAudioFile(R.raw.trap_contacts)
        hasPlayedAudio = true
    }

    override fun onPause() {
        log.trace()
        // Stopping here keeps playback from continuing while the fragment is not in the
        // foreground.
        audioHelper.stopAudio()
        super.onPause()
    }

    override fun onDestroy() {
        log.trace()
        audioHelper.shutdown()
        super.onDestroy()
    }
}
