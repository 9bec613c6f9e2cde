/*
 * Contract for checking, listing, blocking and unblocking phone numbers, either singly or for all
 * numbers of a contact id. Contact queries take a Long id and contact changes take an Int.
 */
package com.prireria.smartutilities.block

interface IBlockManager {
    fun isPhoneNumberBlocked(phoneNumber: String) : Boolean
    fun isContactBlocked(contactId: Long) : Boolean

    fun getBlockedList(): List<String>

    fun blockPhoneNumber(phoneNumber: String) : Boolean
    fun unblockPhoneNumber(phoneNumber: String) : Boolean

    fun unblockContact(contactId: Int) : Boolean
    fun blockContact(contactId: Int)  : Boolean
}
