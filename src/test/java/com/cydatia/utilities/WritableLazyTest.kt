/*
 * Checks the writableLazy delegate: its initializer runs once, on the first read rather than at
 * declaration, and a write replaces the value without running the initializer.
 */
package com.cydatia.utilities

import org.junit.Assert.assertEquals
import org.junit.Test

class WritableLazyTest {
    private var initializations = 0
    private var value: String by writableLazy { initializations++; "initial" }

    @Test
    fun theValueIsMadeOnceOnFirstReadAndAWriteReplacesIt() {
        // Zero before any read shows creating the property does not run the initializer.
        assertEquals(0, initializations)
        assertEquals("initial", value)
        assertEquals("initial", value)
        assertEquals(1, initializations)

        value = "written"
        assertEquals("written", value)
        assertEquals(1, initializations)
    }
}
