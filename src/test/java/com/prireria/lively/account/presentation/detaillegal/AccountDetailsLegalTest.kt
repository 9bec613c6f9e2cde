/*
 * Checks that AccountDetailsLegal, once set up, starts a view intent for its legal URL for a
 * result and stays open. It also checks that the activity finishes when that result comes back,
 * here a cancelled one.
 */
package com.prireria.lively.account.presentation.detaillegal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountDetailsLegalTest {
    @Test
    fun theLegalPageOpensInACustomTabAndTheScreenClosesOnReturn() {
        val activity = Robolectric.buildActivity(AccountDetailsLegal::class.java).setup().get()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW, started.intent.action)
        assertEquals(Uri.parse(AccountDetailsLegal.URL_LEGAL), started.intent.data)
        assertFalse(activity.isFinishing)

        // A cancelled result is enough to close the screen.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }
}
