package com.prireria.smartutilities.block

import com.cydatia.core.CoreService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BlockManagerTest {
    private val application = RuntimeEnvironment.getApplication()

    @Test
    fun aNumberBlockedInAnyFormatIsBlockedUntilUnblocked() {
        CoreService.install(application)
        val blockManager = BlockManager(application)

        assertTrue(blockManager.blockPhoneNumber("(555) 123-4567"))
        assertTrue(blockManager.isPhoneNumberBlocked("555-123-4567"))
        assertEquals(listOf("5551234567"), blockManager.getBlockedList())

        assertTrue(blockManager.unblockPhoneNumber("555 123 4567"))
        assertFalse(blockManager.isPhoneNumberBlocked("5551234567"))
    }
}
