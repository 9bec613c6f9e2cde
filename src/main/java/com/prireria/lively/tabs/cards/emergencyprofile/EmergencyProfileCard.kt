/*
 * Shows the emergency-profile card only to accounts whose five-star subscription is active.
 * onRefresh caches the subscription status read from the stored account status, and
 * resolveVisibility reads that cache. An observer registered in onInitialize under ACCOUNT_STATUS
 * calls the inherited refresh() when that status changes, so the cache keeps up with storage.
 * onShutdown removes the same observer under the same key.
 */
package com.prireria.lively.tabs.cards.emergencyprofile

import com.prireria.lively.R
import com.prireria.lively.dispatcher.DataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateObserver
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.subscription.SubscriptionStatus
import com.prireria.lively.tabs.cards.Card
import com.prireria.lively.tabs.cards.ICardUpdateCallback

class EmergencyProfileCard(
    private val preferenceStorage: IPreferenceStorage,
    private val dataUpdateDispatcher: IDataUpdateDispatcher,
    cardUpdateCallback: ICardUpdateCallback
) : Card(CARD_TYPE, cardUpdateCallback) {

    /**
     * The key check repeats the registration filter, so any other data type delivered to this
     * observer is ignored.
     */
    private val dataObserver: IDataUpdateObserver = IDataUpdateObserver { dataType ->
        if (IPreferenceStorage.ACCOUNT_STATUS == dataType) {
            refresh()
        }
    }

    /**
     * This is null until the first onRefresh, and resolveVisibility treats null as inactive. For
     * example, null gives false (hidden) and isActive true gives true (shown).
     */
    private var subscriptionStatus: SubscriptionStatus? = null

    override fun onInitialize() {
        dataUpdateDispatcher.registerObserver(dataObserver, IPreferenceStorage.ACCOUNT_STATUS)
    }

    override fun onShutdown() {
        dataUpdateDispatcher.unregisterObserver(dataObserver, IPreferenceStorage.ACCOUNT_STATUS)
    }

    override fun onRefresh() {
        subscriptionStatus = preferenceStorage.accountStatus.getFiveStarSubscriptionStatus()
    }

    override fun resolveVisibility(): Boolean {
        return subscriptionStatus?.isActive ?: false
    }

    companion object {
        @JvmField
        val CARD_TYPE = R.layout.content_emergency_profile_card

        @JvmStatic
        fun create(cardUpdateCallback: ICardUpdateCallback): EmergencyProfileCard {
            val storage: IPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage()
            val dispatcher: IDataUpdateDispatcher = DataUpdateDispatcher.getInstance()
            return EmergencyProfileCard(storage, dispatcher, cardUpdateCallback)
        }
    }
}
