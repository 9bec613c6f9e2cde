/*
 * Launches the sign-in screen for an integer input and reads its outcome back as the text of the
 * SUCCESS extra.
 */
package com.prireria.lively.account

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.prireria.lively.account.presentation.signin.AccountSignInActivity

class PostActivityContract : ActivityResultContract<Int, String?>() {
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        val success = intent?.extras?.get("SUCCESS")?.toString()
        // Null for a failed or cancelled result or a missing extra; any extra type counts, as it
        // is turned into text by toString.
        return if (resultCode == Activity.RESULT_OK && success != null) {
            success
        } else{
            null
        }
    }

    override fun createIntent(context: Context, input: Int): Intent {
        return AccountSignInActivity.getIntent(context, input)
    }
}
