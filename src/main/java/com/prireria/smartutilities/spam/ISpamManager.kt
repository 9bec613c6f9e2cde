/*
 * Declares the operations for listing, checking, inserting and deleting phone numbers held as
 * spam.
 */
package com.prireria.smartutilities.spam

interface ISpamManager {
    fun getSpamList(): List<String>
    fun isPhoneNumberSpam(phoneNumber: String): Boolean
    fun deleteSpam(phoneNumber: Array<String>)
    fun deleteAllSpam()
    fun insertSpam(phoneNumber: String, status: Int)
}
