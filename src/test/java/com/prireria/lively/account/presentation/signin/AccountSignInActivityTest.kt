/*
 * Tests the sign-in screen against a backend server on port 8080, which each test instance starts
 * and tearDown closes. signInWithAWrongPassword drives the screen to its error dialog and returns
 * the controller, so callers can continue the lifecycle. One test saves that state, passes it
 * through a Parcel and rebuilds the screen from it. Another signs in with biometrics turned on,
 * then opens the screen again and completes sign-in through the prompt alone. authenticate
 * supplies the prompt's success through reflection.
 */
package com.prireria.lively.account.presentation.signin

import android.hardware.biometrics.BiometricPrompt as FrameworkPrompt
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricFragment
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import backend.AccountService
import backend.BackendServer
import com.prireria.lively.R
import com.prireria.lively.account.presentation.ComposeScreen.Companion.await
import com.prireria.lively.utilities.dialogs.SingleButtonDialog
import keystore.AndroidKeyStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers

/** The account sign-in screen against the account service stand-in ("qa" environment). */
@RunWith(RobolectricTestRunner::class)
class AccountSignInActivityTest {
    /**
     * A field initializer: JUnit makes a new instance for each test method, so each test starts
     * its own server.
     */
    private val backend = BackendServer.start(8080)

    @After
    fun tearDown() = backend.close()

    @Test
    fun aWrongPasswordShowsTheInvalidUserErrorAndTheScreenStays() {
        val signIn = signInWithAWrongPassword().get()
        // dialog(...)!! fails the test with a NullPointerException when no dialog fragment exists.
        assertEquals(signIn.getString(R.string.account_info_invalid_user), dialog(signIn)!!.findViewById<TextView>(R.id.dialogTitle).text.toString())
        assertFalse(signIn.isFinishing)
    }

    @Test
    fun theInvalidUserErrorOutlivesTheScreensStopWithItsStateParcelled() {
        val state = Bundle()
        // Pause, then stop, then save: the order in which Android saves a stopped screen's state.
        signInWithAWrongPassword().pause().stop().saveInstanceState(state)
        // Android parcels the saved state of a stopped screen; the process may end before it comes back
        val parcel = Parcel.obtain()
        parcel.writeBundle(state)
        // Rewinds the parcel so readBundle starts at the bundle just written.
        parcel.setDataPosition(0)
        // Passing the test's class loader lets the app's own Parcelables in the state be resolved.
        // The new activity sees only the round-tripped bundle.
        val signIn = Robolectric.buildActivity(AccountSignInActivity::class.java).setup(parcel.readBundle(javaClass.classLoader)).get()

        // The restored dialog appears after setup, hence the wait.
        await { dialog(signIn)?.isShowing == true }
        assertEquals(signIn.getString(R.string.account_info_invalid_user), dialog(signIn)!!.findViewById<TextView>(R.id.dialogTitle).text.toString())
        dialog(signIn)!!.findViewById<View>(R.id.successBtnVertical).performClick()
        // Dismissing removes the fragment, and dialog() then returns null.
        await { dialog(signIn) == null }
    }

    private fun signInWithAWrongPassword(): ActivityController<AccountSignInActivity> {
        // Installed in every flow before the activity is built.
        AndroidKeyStoreProvider.install()
        val controller = Robolectric.buildActivity(AccountSignInActivity::class.java).setup()
        val signIn = controller.get()
        signIn.findViewById<EditText>(R.id.account_login_email_address_input).setText(AccountService.TEST_EMAIL)
        // Any value other than TEST_PASSWORD is rejected by the server.
        signIn.findViewById<EditText>(R.id.accountLoginPasswordInput).setText("not-the-password")
        signIn.findViewById<View>(R.id.accountLoginButton).performClick()
        await { dialog(signIn)?.isShowing == true }
        return controller
    }

    @Test
    fun signedInOnceWithBiometricsTheScreenOpenedAgainSignsInThroughThePrompt() {
        AndroidKeyStoreProvider.install()
        val first = Robolectric.buildActivity(AccountSignInActivity::class.java).setup().get()
        first.findViewById<EditText>(R.id.account_login_email_address_input).setText(AccountService.TEST_EMAIL)
        first.findViewById<EditText>(R.id.accountLoginPasswordInput).setText(AccountService.TEST_PASSWORD)
        // Biometrics are switched on before the login click, so a successful login is followed by
        // the prompt that authenticate completes.
        first.findViewById<View>(R.id.accountPasswordUseBiometrics).performClick()
        first.findViewById<View>(R.id.accountLoginButton).performClick()
        authenticate(first)
        await { first.isFinishing }

        // No credentials are typed here; the prompt must appear on its own.
        val again = Robolectric.buildActivity(AccountSignInActivity::class.java).setup().get()
        await { again.supportFragmentManager.fragments.any { it is BiometricFragment } }
        authenticate(again)
        await { again.isFinishing }
        // The default -1 tells a missing extra apart from LOGIN_SUCCESS.
        assertEquals(AccountSignInActivity.LOGIN_SUCCESS, shadowOf(again).resultIntent.getIntExtra(AccountSignInActivity.SUCCESS_KEY, -1))
    }

    /**
     * Robolectric has no biometric service: the shown prompt gets the success a device gives, which carries the
     * cipher the prompt was opened with (Robolectric's own success leaves it out).
     */
    private fun authenticate(signIn: AccountSignInActivity) {
        // Reads the CryptoObject the androidx prompt holds in its view model; the getter is called
        // reflectively.
        val crypto = ReflectionHelpers.callInstanceMethod<BiometricPrompt.CryptoObject>(
            ViewModelProvider(signIn)[BiometricViewModel::class.java], "getCryptoObject")
        // Robolectric's shadow keeps the open session in a static field, and that session holds
        // the framework callback the androidx prompt registered.
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        ReflectionHelpers.getField<FrameworkPrompt.AuthenticationCallback>(session, "callback").onAuthenticationSucceeded(
            FrameworkPrompt.AuthenticationResult(FrameworkPrompt.CryptoObject(crypto.cipher!!), FrameworkPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
    }

    /**
     * Returns the Dialog of the first SingleButtonDialog fragment, or null when there is no such
     * fragment or it has no dialog.
     */
    private fun dialog(signIn: AccountSignInActivity) =
        signIn.supportFragmentManager.fragments.filterIsInstance<SingleButtonDialog>().firstOrNull()?.dialog
}
