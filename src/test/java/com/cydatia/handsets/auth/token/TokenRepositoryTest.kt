/*
 * Tests TokenRepository against the backend's token endpoint. Setup runs a full key exchange so
 * the key store knows the device's public key under a serial, and each repository uses that serial
 * as issuer with only a user scope. A first get fetches a token, a second returns it marked cached
 * with no new issue, and invalidate forces a fresh, different token. A missing device scope, an
 * unknown issuer and a missing private key each give their own failure.
 */
package com.cydatia.handsets.auth.token

import keystore.AndroidKeyStoreProvider
import backend.BackendServer
import com.cydatia.handsets.auth.crypto.Keys
import com.cydatia.handsets.auth.keyexchange.KeyExchange
import com.cydatia.handsets.auth.keyexchange.SessionKeysManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRepositoryTest {
    private lateinit var backend: BackendServer
    private lateinit var serialId: String

    /** The device's keys, registered with the key store by a key exchange. */
    @Before
    fun setUp() = runBlocking {
        AndroidKeyStoreProvider.install()
        backend = BackendServer.start()
        backend.keyStore.addSubscriber("5555550123")
        val sessionKeys = SessionKeysManager().apply { assertTrue(generateSessionKeys()) }
        val exchange = KeyExchange.create(backend.url(), KeyExchange.Method.Application("lively-wearable"), sessionKeysManager = sessionKeys)
        exchange.sendKeys("5555550123")
        serialId = (exchange.confirmCode(backend.keyStore.codeFor("5555550123")) as KeyExchange.Result.Success.ConfirmCode).serialId
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Only a user scope is configured, which is why deviceScope answers NoConfiguration.
     */
    private fun repository(issuer: String = serialId) = TokenRepository.create {
        TokenConfiguration(backend.tokens.endpoint(), issuer, userScope = TokenConfiguration.Scope("user", "user-1"))
    }

    @Test
    fun aTokenIsFetchedCachedAndFetchedAgainAfterInvalidate() = runBlocking {
        val repository = repository()

        val first = repository.userScope.get() as TokenRepository.Result.Success
        assertEquals(TokenRepository.Result.Success(first.token, cached = true), repository.userScope.get())
        // One issued token after two gets shows the second came from the cache without a request.
        assertEquals(1, backend.tokens.issuedCount())
        // The backend accepts the token as a Bearer credential for the user scope.
        assertTrue(backend.tokens.isAuthorized("Bearer ${first.token}", "user"))

        repository.userScope.invalidate()
        val second = repository.userScope.get() as TokenRepository.Result.Success
        assertEquals(false, second.cached)
        assertNotEquals(first.token, second.token)
        assertEquals(2, backend.tokens.issuedCount())
    }

    @Test
    fun aTokenIsRefusedWithoutKeyConfigurationOrAKnownDevice() = runBlocking {
        assertEquals(TokenRepository.Result.Failure.NoConfiguration, repository().deviceScope.get())
        assertTrue(repository(issuer = "unknown-device").userScope.get() is TokenRepository.Result.Failure.RetrievalFailure)

        // Clearing the stored keys removes the private key; a new repository then refuses with
        // NoPrivateKey.
        Keys().clear()
        assertEquals(TokenRepository.Result.Failure.NoPrivateKey, repository().userScope.get())
    }
}
