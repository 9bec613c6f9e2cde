package com.prireria.lively.onboarding

import android.content.Context

import androidx.fragment.app.Fragment

import com.prireria.lively.utilities.AudioHelper

/**
 * A fragment for onboarding screens that manages audio playback.
 */
abstract class OnboardingAudioFragment(
    private val resourceId: Int
) : Fragment() {
    private lateinit var audio: AudioHelper
    private var played = false

    /**
     * Creates the [AudioHelper] used to play audio when the fragment is attached to its context.
     *
     * @param context the context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = requireActivity()

        // A new helper is made on each attach, so it is bound to the current activity.
        audio = AudioHelper(activity)
    }

    /**
     * Plays the onboarding audio or resumes an interrupted playback.
     */
    override fun onResume() {
        super.onResume()

        // played stays true after the first start, so returning to the screen resumes playback
        // instead of restarting the file.
        if (played) {
            audio.resume()
        } else {
            // onAudioComplete is passed as the completion callback for subclasses to override.
            audio.playOnboardingAudioFile(resourceId, ::onAudioComplete)

            played = true
        }
    }

    /**
     * Pauses playback of the onboarding audio.
     */
    override fun onPause() {
        audio.pause()

        super.onPause()
    }

    /**
     * Shuts down the audio helper.
     */
    override fun onDestroy() {
        audio.shutdown()

        super.onDestroy()
    }

    /**
     * An override method to run any actions after the audio playback completes.
     */
    open fun onAudioComplete() {
        // do nothing
    }
}
