package com.prireria.lively.account.presentation.detailpackages

import android.content.Intent
import android.net.Uri
import com.prireria.lively.R
import com.prireria.lively.account.presentation.ComposeScreen
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AccountDetailsPackagesTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Test
    fun thePackagesShowTheCallButtonDialsAndBackClosesTheScreen() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AccountDetailsPackages::class.java).setup().get()
        val screen = ComposeScreen(activity)
        ComposeScreen.idle()

        assertNotNull(screen.withText(context.getString(R.string.lively_packages_screen_title)))
        assertNotNull(screen.withText("$24.99"))
        assertNotNull(screen.withText("$34.99"))

        screen.click("Call 1.800.555.0199")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:18005550199"), dial.data)

        screen.click(context.getString(R.string.account_top_bar))
        assertTrue(activity.isFinishing)
    }
}
