package com.prireria.lively.account.presentation.signin

import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.android.controller.ActivityController

/** The account sign-in screen against the account service stand-in ("qa" environment). */
@RunWith(RobolectricTestRunner::class)
class AccountSignInActivityTest {
    private val backend = BackendServer.start(8080)

    @After
    fun tearDown() = backend.close()

    @Test
    fun aWrongPasswordShowsTheInvalidUserErrorAndTheScreenStays() {
        val signIn = signInWithAWrongPassword().get()
        assertEquals(signIn.getString(R.string.account_info_invalid_user), dialog(signIn)!!.findViewById<TextView>(R.id.dialogTitle).text.toString())
        assertFalse(signIn.isFinishing)
    }

    @Test
    fun theInvalidUserErrorOutlivesTheScreensStopWithItsStateParcelled() {
        val state = Bundle()
        signInWithAWrongPassword().pause().stop().saveInstanceState(state)
        // Android parcels the saved state of a stopped screen; the process may end before it comes back
        val parcel = Parcel.obtain()
        parcel.writeBundle(state)
        parcel.setDataPosition(0)
        val signIn = Robolectric.buildActivity(AccountSignInActivity::class.java).setup(parcel.readBundle(javaClass.classLoader)).get()

        await { dialog(signIn)?.isShowing == true }
        assertEquals(signIn.getString(R.string.account_info_invalid_user), dialog(signIn)!!.findViewById<TextView>(R.id.dialogTitle).text.toString())
        dialog(signIn)!!.findViewById<View>(R.id.successBtnVertical).performClick()
        await { dialog(signIn) == null }
    }

    private fun signInWithAWrongPassword(): ActivityController<AccountSignInActivity> {
        AndroidKeyStoreProvider.install()
        val controller = Robolectric.buildActivity(AccountSignInActivity::class.java).setup()
        val signIn = controller.get()
        signIn.findViewById<EditText>(R.id.account_login_email_address_input).setText(AccountService.TEST_EMAIL)
        signIn.findViewById<EditText>(R.id.accountLoginPasswordInput).setText("not-the-password")
        signIn.findViewById<View>(R.id.accountLoginButton).performClick()
        await { dialog(signIn)?.isShowing == true }
        return controller
    }

    private fun dialog(signIn: AccountSignInActivity) =
        signIn.supportFragmentManager.fragments.filterIsInstance<SingleButtonDialog>().firstOrNull()?.dialog
}
