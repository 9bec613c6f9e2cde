/*
 * Checks that SpamNumbers passes spam marks to the core service: marked numbers are reported as
 * spam and listed in the order marked, the second argument is the value the core stores for the
 * number, and delete and deleteAll remove them. With no core installed, marks are dropped and no
 * number is spam.
 */
package com.cydatia.core.spam

import com.cydatia.core.CoreService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpamNumbersTest {
    private val application = RuntimeEnvironment.getApplication()

    @Test
    fun numbersMarkedAsSpamAreListedUntilDeleted() {
        val core = CoreService.install(application)
        val spam = SpamNumbers(application)

        spam.spam("5551230001", 2)
        spam.spam("5551230002", 1)
        assertTrue(spam.isSpam("5551230001"))
        assertEquals(listOf("5551230001", "5551230002"), spam.list())
        assertEquals(2, core.spamNumbers.numbers["5551230001"])

        spam.delete(arrayOf("5551230001"))
        assertFalse(spam.isSpam("5551230001"))
        spam.deleteAll()
        assertEquals(emptyList<String>(), spam.list())
    }

    @Test
    fun withoutTheCoreNoNumberIsSpam() {
        // No CoreService.install here, so the mark made next has no core to reach.
        val spam = SpamNumbers(application)
        spam.spam("5551230001", 2)
        assertFalse(spam.isSpam("5551230001"))
        assertEquals(emptyList<String>(), spam.list())
    }
}
