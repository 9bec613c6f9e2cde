/*
 * Builds the navigation action from the loading screen to the web view screen. The sign-up URL and
 * token travel as string arguments in a Bundle, keyed by their names.
 */
package com.prireria.lively.meds.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prireria.lively.R

class MedsLoadingFragmentDirections private constructor() {
  public companion object {
    public fun actionMedsLoadingFragmentToMedsWebViewFragment(signUpUrl: String, token: String):
        NavDirections = ActionMedsLoadingFragmentToMedsWebViewFragment(signUpUrl, token)
  }

  private data class ActionMedsLoadingFragmentToMedsWebViewFragment(
    val signUpUrl: String,
    val token: String,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_medsLoadingFragment_to_medsWebViewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys must match the argument names the destination reads back.
        result.putString("signUpUrl", this.signUpUrl)
        result.putString("token", this.token)
        return result
      }
  }
}
