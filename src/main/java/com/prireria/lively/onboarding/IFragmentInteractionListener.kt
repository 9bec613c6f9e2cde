/*
 * Declares a single no-argument callback that a fragment uses to tell its host about an
 * interaction.
 */
package com.prireria.lively.onboarding

public interface IFragmentInteractionListener {
    fun onFragmentInteraction()
}
