/*
 * Holds a contact's display name plus its first, middle and last parts.
 */
package com.prireria.lively.contactsync

data class ProviderBasedName(
    val displayName: String,
    val firstName: String,
    val middleName: String,
    val lastName: String
)
