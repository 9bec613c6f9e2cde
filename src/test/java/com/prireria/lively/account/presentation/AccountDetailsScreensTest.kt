/*
 * Opens the account detail activities under Hilt's test application and checks their Compose
 * content through ComposeScreen. The open helper initializes LivelyConfig, builds the activity
 * through setup and lets the main looper run briefly. It returns the activity together with a
 * ComposeScreen over its window. Each test then looks for texts from the app's resources or
 * literal prices, and clicks controls by their label.
 */
package com.prireria.lively.account.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.prireria.lively.R
import com.prireria.lively.application.LivelyConfig
import com.prireria.lively.account.presentation.detailfriend.AccountDetailsFriend
import com.prireria.lively.account.presentation.detailpackages.AccountDetailsPackages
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

/** The account tab's detail screens: refer-a-friend terms and the Lively packages. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AccountDetailsScreensTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val context = RuntimeEnvironment.getApplication()

    private fun <T : Activity> open(screen: Class<T>): Pair<T, ComposeScreen> {
        // as the app's start does (LivelyApp), for the account service the view model reaches
        LivelyConfig.initialize(context)
        val activity = Robolectric.buildActivity(screen).setup().get()
        // Runs the main looper for 50 ms so that work posted during setup is done before the
        // screen is read.
        ComposeScreen.idle()
        return activity to ComposeScreen(activity)
    }

    @Test
    fun theReferAFriendTermsShowAndBackClosesTheScreen() {
        val (activity, screen) = open(AccountDetailsFriend::class.java)

        assertNotNull(screen.withText(context.getString(R.string.account_info_friend_terms)))
        assertNotNull(screen.withText(context.getString(R.string.account_info_friend_terms_info)))
        // The top bar is matched by its text or content description, and clicking it finishes the
        // activity.
        screen.click(context.getString(R.string.account_top_bar))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePackagesShowTheCallButtonDialsAndBackClosesTheScreen() {
        val (activity, screen) = open(AccountDetailsPackages::class.java)

        assertNotNull(screen.withText(context.getString(R.string.lively_packages_screen_title)))
        assertNotNull(screen.withText("$24.99"))
        assertNotNull(screen.withText("$34.99"))
        screen.click("Call 1.800.555.0199")
        // The shadow records the dial intent rather than sending it, so the test can read it.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number in the URI holds digits only: the dots of the shown label are dropped.
        assertEquals(Uri.parse("tel:18005550199"), dial.data)

        screen.click(context.getString(R.string.account_top_bar))
        assertTrue(activity.isFinishing)
    }
}
