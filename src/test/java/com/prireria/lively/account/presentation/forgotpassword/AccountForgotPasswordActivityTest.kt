/*
 * Drives AccountForgotPasswordActivity through its Compose semantics against a BackendServer on
 * port 8080, with the qa environment selected before the activity is built. A known email ends in
 * a result message carrying the configured customer care phone number, and an OK button that
 * finishes with result code 210. The backend's resets() lists the emails it got reset requests
 * for, which the tests check. A malformed email disables continue, and an unknown one shows an
 * error in a dialog with no reset recorded.
 */
package com.prireria.lively.account.presentation.forgotpassword

import androidx.compose.ui.semantics.SemanticsProperties
import backend.AccountService
import backend.BackendServer
import com.prireria.lively.R
import com.prireria.lively.account.presentation.ComposeScreen
import com.prireria.lively.account.presentation.ComposeScreen.Companion.await
import com.prireria.lively.account.presentation.ComposeScreen.Companion.text
import com.prireria.lively.application.LivelyConfig
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The password reset screen against the backend stand-in, which the "qa" environment points at. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AccountForgotPasswordActivityTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private lateinit var backend: BackendServer
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var activity: AccountForgotPasswordActivity
    private lateinit var screen: ComposeScreen

    @Before
    fun setUp() {
        backend = BackendServer.start(8080)
        LivelyConfig.changeEnvironment(context, LivelyConfig.ENVIRONMENT_QA)
        // The activity is built only after the server is up and the environment is switched.
        activity = Robolectric.buildActivity(AccountForgotPasswordActivity::class.java).setup().get()
        screen = ComposeScreen(activity)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aKnownEmailResetsThePasswordAndShowsTheResult() {
        // The email goes into the screen's first text field.
        screen.enter(AccountService.TEST_EMAIL)
        screen.click(context.getString(R.string.continue_text))

        val detail = context.getString(R.string.account_forgot_password_result_detail)
        // The request runs off the main thread, so await alternates sleeping and idling until the
        // result text appears.
        await { screen.node { text(it).startsWith(detail) } != null }
        assertEquals(listOf(AccountService.TEST_EMAIL), backend.accounts.resets())
        // The message is the detail string followed directly by the phone number, with no
        // separator.
        assertEquals(detail + LivelyConfig.getInstance().customerCarePhoneNumber, text(screen.node { text(it).startsWith(detail) }!!))

        // OK closes the screen with the result that closes the sign-in screen too
        screen.click(context.getString(R.string.account_forgot_password_result_button_ok))
        assertEquals(210, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMalformedEmailShowsTheValidationErrorAndSendsNothing() {
        screen.enter("pat.member@")

        assertNotNull(screen.withText(context.getString(R.string.invalid_email)))
        // Continue exists but is disabled, so no request can be sent for this address.
        assertTrue(screen.withText(context.getString(R.string.continue_text))!!.config.contains(SemanticsProperties.Disabled))
    }

    @Test
    fun anUnknownEmailShowsTheInvalidUserError() {
        screen.enter("nobody@company.example")
        screen.click(context.getString(R.string.continue_text))

        // The root lambda reads the latest dialog on each query, because no dialog exists yet when
        // this object is made. await checks for the dialog first so the !! does not throw.
        val dialog = ComposeScreen { ShadowDialog.getLatestDialog()!!.window!!.decorView }
        await { ShadowDialog.getLatestDialog() != null && dialog.withText(context.getString(R.string.account_forgot_password_invalid_user)) != null }
        assertNull(screen.node { text(it).startsWith(context.getString(R.string.account_forgot_password_result_detail)) })
        // The unknown email never reaches the reset list.
        assertTrue(backend.accounts.resets().isEmpty())
    }
}
