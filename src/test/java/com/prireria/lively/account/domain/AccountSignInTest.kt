/*
 * Runs the sign-in use cases that Hilt injects against a BackendServer on port 8080, with
 * LivelyConfig switched to the qa environment before injection. The first test follows one
 * session: sign in, save the token, read it back, use it for the user information call, then sign
 * out. It then checks that both the shared RepositoryProvider.signIn and the stored token are
 * cleared. The other tests check how a wrong password and another account's id come back as
 * Resource.Error codes.
 */
package com.prireria.lively.account.domain

import backend.AccountService
import backend.BackendServer
import com.prireria.lively.R
import com.prireria.lively.account.data.manager.RepositoryProvider
import com.prireria.lively.account.data.model.SignInRequest
import com.prireria.lively.account.data.model.SignInResponse
import com.prireria.lively.account.data.utils.ErrorText
import com.prireria.lively.account.data.utils.Resource
import com.prireria.lively.application.LivelyConfig
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The account sign-in and sign-out as the sign-in screen's view model runs them, through the app's Hilt graph
 * against the backend stand-in (AccountTabTest drives the screens).
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject lateinit var signIn: SignInUseCase
    @Inject lateinit var saveToken: SaveTokenLocallyUseCase
    @Inject lateinit var getToken: GetTokenLocallyUseCase
    @Inject lateinit var signOut: SignOutUseCase
    @Inject lateinit var userInformation: UserInformationUseCase

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start(8080)
        LivelyConfig.changeEnvironment(RuntimeEnvironment.getApplication(), LivelyConfig.ENVIRONMENT_QA)
        // Injection comes after the environment switch, so the injected objects are built with qa
        // already selected.
        hilt.inject()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun theTestAccountSignsInAndSigningOutClearsItsToken() = runBlocking {
        val result = signIn(SignInRequest(AccountService.TEST_EMAIL, AccountService.TEST_PASSWORD))

        val response = (result as Resource.Success<*>).data as SignInResponse
        // The successful response is also kept in the shared RepositoryProvider.signIn, which the
        // test compares by equality.
        assertEquals(response, RepositoryProvider.signIn)
        saveToken(response)
        assertEquals(response.access_token, getToken())
        assertTrue(userInformation(AccountService.TEST_ACCOUNT_ID, getToken()) is Resource.Success)

        signOut()
        assertNull(RepositoryProvider.signIn)
        // After sign-out the stored token reads as an empty string rather than null.
        assertEquals("", getToken())
    }

    @Test
    fun aWrongPasswordIsRefusedAsAnInvalidUser() = runBlocking {
        val result = signIn(SignInRequest(AccountService.TEST_EMAIL, "not-the-password")) as Resource.Error

        assertEquals(400, result.code)
        // The 400 is mapped to one of the app's string resources through ErrorText.LocalError, not
        // to text from the server.
        assertEquals(R.string.account_info_invalid_user, (result.message as ErrorText.LocalError).id)
    }

    @Test
    fun theOverviewRefusesAnotherAccountsToken() = runBlocking {
        val response = (signIn(SignInRequest(AccountService.TEST_EMAIL, AccountService.TEST_PASSWORD)) as Resource.Success<*>).data as SignInResponse

        // A valid token for the test account, used with account id 999, is refused with 401.
        val result = userInformation("999", response.access_token) as Resource.Error
        assertEquals(401, result.code)
    }
}
