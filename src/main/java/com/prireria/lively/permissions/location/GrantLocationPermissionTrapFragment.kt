/*
 * Shows a screen whose button opens the app settings so location access can be granted there.
 * onAttach casts the host to IGrantPermissionsActivity and creates the audio helper. Every resume
 * tells the host, but the prompt audio plays only on the first resume of an instance. Audio stops
 * on pause, and the helper is shut down on destroy.
 */
package com.prireria.lively.permissions.location

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentGrantLocationPermissionTrapBinding
import com.prireria.lively.permissions.IGrantPermissionsActivity
import com.prireria.lively.permissions.PermissionRequestHelper
import com.prireria.lively.utilities.AudioHelper
import com.prireria.lively.utilities.IAudioHelper
import com.prireria.logging.ILoggable

class GrantLocationPermissionTrapFragment : Fragment() {

    private lateinit var audioHelper: IAudioHelper
    private lateinit var activity: IGrantPermissionsActivity
    /**
     * The flag lives only in this instance and is not saved to a bundle, so a recreated fragment
     * plays the audio again.
     */
    private var hasPlayedAudio = false
    private val log = object : ILoggable {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement IGrantPermissionsActivity makes this cast throw
        // ClassCastException.
        activity = context as IGrantPermissionsActivity
        audioHelper = AudioHelper(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        log.trace()

        val binding = FragmentGrantLocationPermissionTrapBinding.inflate(inflater, container, false)
        val view = binding.root

        val permissionRequestHelper = PermissionRequestHelper(requireActivity() as Activity)

        binding.grantLocationPermissionsLayout.onboardingButton.setOnClickListener {
            permissionRequestHelper.startApplicationSettingsActivity()
        }

        return view
    }

    override fun onResume() {
        log.trace()
        super.onResume()
        // The host is told before the audio check, so it hears about every resume and not only the
        // first.
        activity.trapFragmentResumed(this)

        if (hasPlayedAudio) {
            return
        }

        audioHelper.playOnboardingAudioFile(R.raw.trap_location)
        hasPlayedAudio = true
    }

    override fun onPause() {
        log.trace()
        // Stopping here silences playback while settings is open; the set flag keeps the later
        // resume from replaying it.
        audioHelper.stopAudio()
        super.onPause()
    }

    override fun onDestroy() {
        log.trace()
        audioHelper.shutdown()
        super.onDestroy()
    }
}
