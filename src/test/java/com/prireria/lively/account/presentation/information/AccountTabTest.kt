/*
 * Drives the account tab end to end on a local backend server at port 8080: it signs in through
 * the tab, shows the account, opens the legal screen, then signs out. setUp starts the server,
 * installs the keystore provider and writes the account id and the account-info flag before the
 * test builds any activity. Robolectric does not carry results between separately built
 * activities, so the test captures the tab's request and hands the sign-in screen's result back by
 * hand. token() reads the stored sign-in token, which lets the test check both sign-in and
 * sign-out.
 */
package com.prireria.lively.account.presentation.information

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.viewpager.widget.ViewPager
import backend.AccountService
import backend.BackendServer
import com.prireria.lively.R
import com.prireria.lively.account.di.localDataStore
import com.prireria.lively.account.domain.SaveTokenLocallyUseCase
import com.prireria.lively.account.presentation.ComposeScreen.Companion.await
import com.prireria.lively.account.presentation.ComposeScreen.Companion.idle
import com.prireria.lively.account.presentation.detaillegal.AccountDetailsLegal
import com.prireria.lively.account.presentation.signin.AccountSignInActivity
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.tabs.TabbedActivity
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The account tab of the app's tabs, as the app joins it (LivelyApp's Hilt graph, the "qa" environment's
 * backend stand-in): its sign-in button opens the sign-in screen, whose result shows the account; the legal
 * row opens the legal screen; sign-out clears the stored token.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {
    /**
     * Robolectric's application, also the context whose localDataStore token() reads.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started anew in each setUp and closed in tearDown, so every test gets its own server on port
     * 8080.
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        // The server is up before the test builds any activity that sends requests.
        backend = BackendServer.start(8080)
        AndroidKeyStoreProvider.install()
        // the device's account, as the remote service stores it once the phone is authenticated, and the
        // account tab's feature flag, as the app service's "accountInfoEnabled" sets it
        DatabaseComponentFactory.getPreferenceStorage().setAccountId(AccountService.TEST_ACCOUNT_ID)
        DatabaseComponentFactory.getPreferenceStorage().setLivelyAccountInfoFlag(true)
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Blocks for the DataStore's first emission and maps a missing key to "". Callers therefore
     * test emptiness rather than null: before sign-in and after sign-out the result is "".
     */
    private fun token() = runBlocking {
        app.localDataStore.data.first()[stringPreferencesKey(SaveTokenLocallyUseCase.ACCOUNT_SIGN_IN_TOKEN)] ?: ""
    }

    @Test
    fun signingInFromTheAccountTabShowsTheAccountAndSigningOutClearsTheToken() {
        // setup() takes the activity through create, start and resume, so its views are laid out.
        val tabs = Robolectric.buildActivity(TabbedActivity::class.java).setup().get()
        val pager = tabs.findViewById<ViewPager>(R.id.tabs_viewpager)
        // Picks the page by its title rather than its position. first throws
        // NoSuchElementException when no page is titled tab_account, and adapter!! fails if the
        // pager has no adapter.
        pager.currentItem = (0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == app.getString(R.string.tab_account) }
        idle()

        tabs.findViewById<View>(R.id.accountDetailSignInButton).performClick()
        // Consumes the tab's queued start-for-result. Its intent is reused below, so the result
        // goes back to this same request.
        val request = shadowOf(tabs).nextStartedActivityForResult
        assertEquals(AccountSignInActivity::class.java.name, request.intent.component!!.className)
        // The sign-in screen is built from the captured intent, so it sees whatever extras the tab
        // sent.
        val signIn = Robolectric.buildActivity(AccountSignInActivity::class.java, request.intent).setup().get()
        signIn.findViewById<EditText>(R.id.account_login_email_address_input).setText(AccountService.TEST_EMAIL)
        signIn.findViewById<EditText>(R.id.accountLoginPasswordInput).setText(AccountService.TEST_PASSWORD)
        signIn.findViewById<View>(R.id.accountLoginButton).performClick()
        // The sign-in screen finishes only after the server has accepted the credentials.
        await { signIn.isFinishing }
        // Plays the role of onActivityResult: the tab receives the sign-in screen's result code
        // and result intent.
        shadowOf(tabs).receiveResult(request.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)

        // The view change and the token write are awaited together, because either may happen
        // first.
        await { tabs.findViewById<View>(R.id.accountLogoutButton).isShown && token().isNotEmpty() }
        assertEquals(AccountService.TEST_ACCOUNT_ID, tabs.findViewById<TextView>(R.id.accountInfoHelloAccountNumber).text.toString())
        assertTrue(!tabs.findViewById<View>(R.id.accountDetailSignInButton).isShown)

        tabs.findViewById<View>(R.id.accountDetailLegalContainer).performClick()
        // nextStartedActivity pops the next plain start from the tab's queue; the legal screen is
        // not started for a result.
        assertEquals(AccountDetailsLegal::class.java.name, shadowOf(tabs).nextStartedActivity.component!!.className)

        tabs.findViewById<View>(R.id.accountLogoutButton).performClick()
        // Polled until the stored key is gone; token() then returns "".
        await { token().isEmpty() }
    }
}
