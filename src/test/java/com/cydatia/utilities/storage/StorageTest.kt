/*
 * Checks the storage delegates over a named store: string and int values written through one
 * Settings instance are read back by a fresh Storage and fresh Settings, so they live in the
 * store, not the object. Writing null removes a value, and clear empties the store so reads give
 * null.
 */
package com.cydatia.utilities.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private object SerialId : Storage.Key<String>("serialId")
    private object Attempts : Storage.Key<Int>("attempts")

    private class Settings {
        /**
         * Each delegate opens its own Storage named settings through a lambda, and the test reads
         * with a third of the same name, so values are shared by name.
         */
        var serialId by StringStorageDelegate(SerialId) { Storage(RuntimeEnvironment.getApplication(), "settings") }
        var attempts by IntStorageDelegate(Attempts) { Storage(RuntimeEnvironment.getApplication(), "settings") }
    }

    @Test
    fun valuesWrittenThroughTheDelegatesAreReadBackUntilRemoved() {
        Settings().apply {
            serialId = "000123456789"
            attempts = 3
        }

        val stored = Storage(RuntimeEnvironment.getApplication(), "settings")
        assertEquals("000123456789", stored.read(SerialId))
        assertEquals(3, Settings().attempts)

        // Assigning null through the delegate removes the entry rather than storing an empty
        // value.
        Settings().serialId = null
        assertNull(Settings().serialId)
        stored.clear()
        assertNull(Settings().attempts)
    }
}
