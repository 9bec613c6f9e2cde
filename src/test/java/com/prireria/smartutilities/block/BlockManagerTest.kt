/*
 * Checks that BlockManager matches phone numbers whatever their punctuation and keeps them as
 * digits only, and that blocking a contact blocks each number attached to it. The first test
 * blocks, queries and unblocks one number in three spellings. The second inserts a raw contact
 * with two phone data rows through the content resolver and then blocks it by id.
 */
package com.prireria.smartutilities.block

import android.content.ContentUris
import android.content.ContentValues
import android.provider.ContactsContract
import com.cydatia.core.CoreService
import contacts.ContactsProviderStandIn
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
        // The stored entry is "5551234567": the parentheses, space and dash of "(555) 123-4567"
        // are gone. That is why "555-123-4567" matches it here and "555 123 4567" unblocks it
        // below.
        assertEquals(listOf("5551234567"), blockManager.getBlockedList())

        assertTrue(blockManager.unblockPhoneNumber("555 123 4567"))
        assertFalse(blockManager.isPhoneNumberBlocked("5551234567"))
    }

    @Test
    fun blockingAContactBlocksEachOfItsNumbers() {
        CoreService.install(application)
        ContactsProviderStandIn.install()
        // A contact of the phone's own (no account) with two numbers.
        val contactId = ContentUris.parseId(application.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI,
            ContentValues().apply { putNull(ContactsContract.RawContacts.ACCOUNT_NAME) })!!)
        // Each number becomes a Phone data row tied to the raw contact by RAW_CONTACT_ID. The two
        // numbers are written in different formats, and both show up digits-only in the blocked
        // list.
        for (number in listOf("(555) 123-4567", "555-987-6543")) {
            application.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put(ContactsContract.Data.RAW_CONTACT_ID, contactId)
                put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                put(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
            })
        }
        val blockManager = BlockManager(application)

        // blockContact takes an Int, while isContactBlocked below takes the Long that parseId
        // returned, so only this call converts the id.
        assertTrue(blockManager.blockContact(contactId.toInt()))
        // sorted() makes the check independent of the order in which the contact's two numbers
        // were blocked.
        assertEquals(listOf("5551234567", "5559876543"), blockManager.getBlockedList().sorted())
        assertTrue(blockManager.isContactBlocked(contactId))
    }
}
