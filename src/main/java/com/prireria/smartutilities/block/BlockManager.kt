/*
 * Implements IBlockManager on top of a BlockedNumbers store, stripping separators from every
 * number before it is checked, blocked or unblocked. Contact operations read the contact's phone
 * numbers from the Contacts provider and apply the per-number method to each. isContactBlocked is
 * true if any number is blocked. blockContact and unblockContact are true only if every number's
 * operation succeeds. setBlockNumbers swaps the backing store used by all of these.
 */
package com.prireria.smartutilities.block

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils

import com.cydatia.core.blocked.BlockedNumbers

class BlockManager(private val context: Context) : IBlockManager {

    /**
     * A var so that setBlockNumbers can replace the store after construction.
     */
    private var blockedNumbers = BlockedNumbers(context)

    /**
     * Normalises formatting, for example "+1 (555) 123-4567" becomes "+15551234567", so stored and
     * queried forms match.
     */
    private val getUnFormattedNumber: (String) -> String = { formattedNumber: String ->
        PhoneNumberUtils.stripSeparators(formattedNumber)
    }

    override fun isPhoneNumberBlocked(phoneNumber: String): Boolean {
        val unformattedNumber = getUnFormattedNumber(phoneNumber)
        return blockedNumbers.isBlocked(unformattedNumber)
    }

    override fun isContactBlocked(contactId: Long): Boolean {
        // OR-fold over all numbers with no short-circuit. A contact with no phone numbers yields
        // false.
        return getContactNumbers(contactId.toInt())
            .map { this.isPhoneNumberBlocked(it) }
            .fold(false) { prevState, isBlocked ->
                prevState.or(isBlocked) }
    }

    override fun getBlockedList(): List<String> {
        return blockedNumbers.list()
    }


    /**
     * Success is judged by re-reading the store after the block, not by any result from block
     * itself.
     */
    override fun blockPhoneNumber(phoneNumber: String): Boolean {
        val unformattedNumber = getUnFormattedNumber(phoneNumber)
        blockedNumbers.block(unformattedNumber)
        return blockedNumbers.isBlocked(unformattedNumber)
    }

    /**
     * Returns true when the number is no longer blocked afterward, including when it was never
     * blocked.
     */
    override fun unblockPhoneNumber(phoneNumber: String): Boolean {
        val unformattedNumber = getUnFormattedNumber(phoneNumber)
        blockedNumbers.unblock(unformattedNumber)
        return !blockedNumbers.isBlocked(unformattedNumber)
    }

    override fun unblockContact(contactId: Int): Boolean {
        return runBlockContactOperation(contactId, { phoneNumber ->  unblockPhoneNumber(phoneNumber) })
    }

    override fun blockContact(contactId: Int): Boolean {
        return runBlockContactOperation(contactId, { phoneNumber ->  blockPhoneNumber(phoneNumber) })
    }

    private fun runBlockContactOperation(contactId: Int, operation: (String) -> Boolean) : Boolean {
        // Starts true, so a contact with no numbers reports success. The non-short-circuit and
        // still runs the operation on every number after a failure.
        var isBlocked = true
        // operation takes a phone number, parses it appropriately and returns true or false depending on successful
        // operation
        getContactNumbers(contactId).forEach { phoneNumber -> isBlocked = isBlocked and operation(phoneNumber) }
        return isBlocked
    }

    private fun getContactNumbers(contactId: Int): List<String> {
        return getPhoneNumbersForContact(contactId.toLong())
    }


    /**
     * getColumnIndex can return -1 for an unknown column, but NUMBER is in the projection, so the
     * lint check is suppressed.
     */
    @SuppressLint("Range")
    private fun getPhoneNumbersForContact(contactId: Long): List<String> {
        val numbers = mutableListOf<String>()

        val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
        // Points at the contact's data rows. The selection below keeps only the phone-number rows.
        val phoneUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Data.CONTENT_DIRECTORY)
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
        val selection = "${ContactsContract.Data.MIMETYPE}=?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)

        // A null cursor leaves the list empty.
        val cursor =
            context.contentResolver.query(phoneUri, projection, selection, selectionArgs, null)

        cursor?.use {
            while (it.moveToNext()) {
                val number = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                numbers.add(number)
            }
        }

        return numbers
    }

    /**
     * Swaps the store used by every later call.
     */
    fun setBlockNumbers(newBlockedNumbers: BlockedNumbers) {
        blockedNumbers = newBlockedNumbers
    }

}
