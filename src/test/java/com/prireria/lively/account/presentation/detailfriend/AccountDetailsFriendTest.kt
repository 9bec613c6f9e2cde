package com.prireria.lively.account.presentation.detailfriend

import com.prireria.lively.R
import com.prireria.lively.account.presentation.ComposeScreen
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AccountDetailsFriendTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Test
    fun theReferAFriendTermsShowAndBackClosesTheScreen() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AccountDetailsFriend::class.java).setup().get()
        val screen = ComposeScreen(activity)
        ComposeScreen.idle()

        assertNotNull(screen.withText(context.getString(R.string.account_info_friend_terms)))
        assertNotNull(screen.withText(context.getString(R.string.account_info_friend_terms_info)))
        assertFalse(activity.isFinishing)
        screen.click(context.getString(R.string.account_top_bar))
        assertTrue(activity.isFinishing)
    }
}
