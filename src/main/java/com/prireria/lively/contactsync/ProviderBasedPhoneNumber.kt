/*
 * Immutable value that holds one phone number with its id and numeric type.
 */
package com.prireria.lively.contactsync

data class ProviderBasedPhoneNumber(
        val phoneId: Long,
        val phoneNumber: String,
        val phoneType: Int
)
