/*
 * Holds one email entry: its id, address and integer type code.
 */
package com.prireria.lively.contactsync

data class ProviderBasedEmail(
    val emailId: Long,
    val emailAddress: String,
    val emailType: Int
)
