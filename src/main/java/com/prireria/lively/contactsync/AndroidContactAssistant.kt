package com.prireria.lively.contactsync

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

interface AndroidContactAssistant {
    fun getUserInputtedContacts(): Map<Long, ProviderBasedContact>
    fun getDefaultContacts(context: Context): Map<Long, ProviderBasedContact>
    fun insertNewContact(remoteContact: RemoteContact): Boolean
    fun updateExistingContact(remoteContact: RemoteContact): Boolean
    fun deleteContactById(contactId: String): Boolean
    fun deleteContactByRawId(contactId: String): Boolean
    fun updateRevisionNumber(remoteContact: RemoteContact):Boolean
    fun updateLastSyncRevisionNumber(remoteContact: RemoteContact):Boolean
    companion object {
        /**
         * The return type is inferred as the concrete AndroidContactAssistantImpl, not this
         * interface.
         */
        fun create(resolver: ContentResolver) = AndroidContactAssistantImpl(resolver)
        /**
         * Carries no account parameters, so it is not restricted to one account.
         */
        val rawContactsUri: Uri = ContactsContract.RawContacts.CONTENT_URI
        /**
         * Account name and type are both appended because the pair identifies the account;
         * changing either string targets a different account.
         */
        val livelyContactsContractUri: Uri = ContactsContract.Contacts.CONTENT_URI
            .buildUpon()
            .appendQueryParameter(
                ContactsContract.RawContacts.ACCOUNT_NAME,
                "Lively"
            )
            .appendQueryParameter(
                ContactsContract.RawContacts.ACCOUNT_TYPE,
                "com.prireria.lively.account"
            )
            .build()
    }
}
