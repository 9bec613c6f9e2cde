/*
 * Drives KeyExchange.create through its three methods against a local backend whose key store
 * knows one subscriber number. Each exchange sends keys for the number, then confirms with the
 * one-time code the key store holds for it; success records the device's public key under the
 * serial returned. Failures are results naming their step: a wrong code at ConfirmOneTimeCode, an
 * unknown number at SendKeys, and a code reused after success as expired.
 */
package com.cydatia.handsets.auth.keyexchange

import keystore.AndroidKeyStoreProvider
import backend.BackendServer
import com.cydatia.handsets.auth.crypto.Keys
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyExchangeTest {
    private val mdn = "5555550123"
    private lateinit var backend: BackendServer
    private val sessionKeys = SessionKeysManager()

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        backend = BackendServer.start()
        // Only this number is registered, so any other number, as in anUnknownNumberIsRefused, is
        // refused as BadMdn.
        backend.keyStore.addSubscriber(mdn)
        assertTrue(sessionKeys.generateSessionKeys())
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Every exchange shares the one set of session keys made in setUp, passed by name.
     */
    private fun exchange(method: KeyExchange.Method) = KeyExchange.create(backend.url(), method, sessionKeysManager = sessionKeys)

    @Test
    fun keysSentForANumberAreConfirmedWithTheCodeSentToIt() = runBlocking {
        val exchange = exchange(KeyExchange.Method.Application("lively-wearable"))
        assertEquals(KeyExchange.Result.Success.SendKeys(mdn), exchange.sendKeys(mdn))

        val confirmed = exchange.confirmCode(backend.keyStore.codeFor(mdn)) as KeyExchange.Result.Success.ConfirmCode
        assertEquals(Keys().publicKey, backend.keyStore.deviceKey(confirmed.serialId))
    }

    @Test
    fun aWrongCodeIsRefused() = runBlocking {
        val exchange = exchange(KeyExchange.Method.Application("lively-wearable"))
        exchange.sendKeys(mdn)
        // Chooses a code that surely differs from the real one: if the real code equals the first
        // candidate the second is used, so the test cannot pass by chance.
        val wrong = if (backend.keyStore.codeFor(mdn) == "000000") "000001" else "000000"

        val result = exchange.confirmCode(wrong) as KeyExchange.Result.Failure.BadCode
        assertEquals(KeyExchange.Step.ConfirmOneTimeCode, result.step)
    }

    @Test
    fun anUnknownNumberIsRefused() = runBlocking {
        val result = exchange(KeyExchange.Method.Application("lively-wearable")).sendKeys("5555550999")
        assertEquals(KeyExchange.Step.SendKeys, (result as KeyExchange.Result.Failure.BadMdn).step)
    }

    @Test
    fun theDeviceExchangeDecryptsTheCodeFromItsSms() = runBlocking {
        val exchange = exchange(KeyExchange.Method.Device("device-1"))
        exchange.sendKeys(mdn)

        // The Device method is confirmed with the whole SMS the backend sent, not the bare code,
        // and reports the id given to Device as its serial.
        assertEquals(KeyExchange.Result.Success.ConfirmCode("device-1"), exchange.confirmCode(backend.keyStore.smsTo(mdn)))
    }

    @Test
    fun theSimKitExchangeConfirmsUnderTheSerialTheKeyStoreGave() = runBlocking {
        // ByodDevice takes no id; the serial comes back in the SendKeys result instead.
        val exchange = exchange(KeyExchange.Method.ByodDevice())
        val sent = exchange.sendKeys(mdn) as KeyExchange.Result.Success.SendKeys

        // A code with an extra leading character is BadCode and does not block the real code; the
        // real code succeeds once, and the same code again is ExpiredCode.
        assertTrue(exchange.confirmCode("x" + backend.keyStore.codeFor(mdn)) is KeyExchange.Result.Failure.BadCode)
        assertEquals(KeyExchange.Result.Success.ConfirmCode(sent.serialId), exchange.confirmCode(backend.keyStore.codeFor(mdn)))
        assertTrue(exchange.confirmCode(backend.keyStore.codeFor(mdn)) is KeyExchange.Result.Failure.ExpiredCode)
    }
}
