package com.prireria.lively.account.presentation.signin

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

/** The account sign-in screen against the account service stand-in ("qa" environment). */
@RunWith(RobolectricTestRunner::class)
class AccountSignInActivityTest {
    private val backend = BackendServer.start(8080)

    @After
    fun tearDown() = backend.close()

    @Test
    fun aWrongPasswordShowsTheInvalidUserErrorAndTheScreenStays() {
        AndroidKeyStoreProvider.install()
        val signIn = Robolectric.buildActivity(AccountSignInActivity::class.java).setup().get()
        signIn.findViewById<EditText>(R.id.account_login_email_address_input).setText(AccountService.TEST_EMAIL)
        signIn.findViewById<EditText>(R.id.accountLoginPasswordInput).setText("not-the-password")
        signIn.findViewById<View>(R.id.accountLoginButton).performClick()

        fun dialog() = signIn.supportFragmentManager.fragments.filterIsInstance<SingleButtonDialog>().firstOrNull()?.dialog
        await { dialog()?.isShowing == true }
        assertEquals(signIn.getString(R.string.account_info_invalid_user), dialog()!!.findViewById<TextView>(R.id.dialogTitle).text.toString())
        assertFalse(signIn.isFinishing)
    }
}
