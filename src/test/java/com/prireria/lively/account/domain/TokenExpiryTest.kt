/*
 * Checks TokenValidation and TokenLimitTime, which take a token's obtained time in epoch
 * milliseconds as text and its expires_in in seconds as text. A token obtained 3,500,000 ms ago
 * with 3600 s has 100 s left and is valid. One obtained 3,550,000 ms ago has 50 s left, under 59,
 * and is not.
 */
package com.prireria.lively.account.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The account tab's token expiry: a token counts until 59 s before the server's expires_in. */
class TokenExpiryTest {
    private val now = System.currentTimeMillis()

    @Test
    fun aTokenIsValidUntil59SecondsBeforeItExpires() {
        val validation = TokenValidation()
        assertTrue(validation((now - 3_500_000).toString(), "3600"))
        assertFalse(validation((now - 3_550_000).toString(), "3600"))
        assertFalse(validation("", "3600"))
        // no expires_in: one hour
        assertTrue(validation((now - 3_500_000).toString(), ""))
    }

    @Test
    fun theSignOutTimerRunsForTheTimeLeftAndNeverBelowZero() {
        val left = TokenLimitTime()((now - 1_000_000).toString(), "3600")
        // A token obtained 1,000,000 ms ago with 3600 s has 2,600,000 ms left; less 59,000 that
        // gives 2,541,000. The lower bound allows up to one second between now and the call.
        assertTrue(left in 2_540_000L..2_541_000L)
        // A token obtained an hour ago would have negative time left, so the result is clamped to
        // 0.
        assertEquals(0L, TokenLimitTime()((now - 3_600_000).toString(), "3600"))
    }
}
