/*
 * Decides whether to show a card prompting the user to add a Lively wearable, and re-evaluates
 * that decision when related state changes. onInitialize hooks Wi‑Fi and airplane-mode receivers
 * and a data-update observer, and each of them calls the inherited refresh(). onRefresh copies
 * pairing, subscription and data-enabled values into fields under a lock. resolveVisibility
 * combines those cached fields with live airplane-mode and location checks. onShutdown must undo
 * the same registrations that onInitialize made.
 */
package com.prireria.lively.tabs.cards.addlivelywearable

import android.content.Context
import com.prireria.lively.R
import com.prireria.lively.dispatcher.DataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateObserver
import com.prireria.lively.location.ILocationSettingsDataSource
import com.prireria.lively.network.AirplaneModeReceiver
import com.prireria.lively.network.IDataSettingsDataSource
import com.prireria.lively.network.WifiManager
import com.prireria.lively.network.WifiStateChangedReceiver
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.subscription.SubscriptionStatus
import com.prireria.lively.tabs.cards.Card
import com.prireria.lively.tabs.cards.CardUpdateCallback
import com.prireria.lively.utilities.AirplaneModeManager

/**
 * Card that prompts user to add Lively Wearable when we detect a Lively account that needs pairing
 */
class AddLivelyWearableCard(
        private val context: Context,
        private val airplaneModeManager: AirplaneModeManager,
        private val storage: IPreferenceStorage,
        private val dataUpdateDispatcher: IDataUpdateDispatcher,
        private val dataSettingsDataSource: IDataSettingsDataSource,
        private val locationSettingsDataSource: ILocationSettingsDataSource,
        cardUpdateCallback: CardUpdateCallback
) : Card(CARD_TYPE, cardUpdateCallback) {
    /**
     * Lazy creation keeps the same observer and receiver instances, so onShutdown unregisters
     * exactly what onInitialize registered.
     */
    private val dataUpdateObserver by lazy { DataUpdateObserver() }
    private val airplaneModeStateChangeReceiver by lazy { AirplaneModeReceiver(context) }
    private val wifiStateChangeReceiver by lazy { WifiStateChangedReceiver(context) }

    // Properties that need to be synchronized
    private var isPaired = false
    /**
     * Stays null until the first onRefresh, and resolveVisibility treats null as inactive, so the
     * card stays hidden until then.
     */
    private var subscriptionStatus: SubscriptionStatus? = null
    private var isDataEnabled = false

    /**
     * @see Card
     */
    override fun onInitialize() {
        // Only transitions into Disabled or Enabled trigger a refresh; any other Wi‑Fi state is
        // ignored.
        wifiStateChangeReceiver.register { wifiState: WifiManager.WifiState ->
            if (wifiState in wifiStates) {
                refresh()
            }
        }
        airplaneModeStateChangeReceiver.register { refresh() }
        // One registration is made per key in DataSources, so the unregister loop in onShutdown
        // must cover the same set.
        for (dataSource in DataSources) {
            dataUpdateDispatcher.registerObserver(dataUpdateObserver, dataSource)
        }
    }

    /**
     * @see Card
     */
    override fun onShutdown() {
        airplaneModeStateChangeReceiver.unregister()
        wifiStateChangeReceiver.unregister()
        for (dataSource in DataSources) {
            dataUpdateDispatcher.unregisterObserver(dataUpdateObserver, dataSource)
        }
    }

    /**
     * @see Card
     */
    override fun onRefresh() {
        synchronized(this) {
            // A stored MAC address counts as paired, which hides the card.
            isPaired = storage.livelyWearableStatus.hasMacAddress()
            subscriptionStatus = storage.accountStatus.livelySubscriptionStatus
            isDataEnabled = dataSettingsDataSource.isDataEnabled
        }
    }

    /**
     * @see Card
     */
    override fun resolveVisibility(): Boolean {
        // Example: an active subscription, no MAC address, data enabled, airplane mode off and
        // locations enabled gives true; failing any one of these hides the card. Airplane mode and
        // location settings are queried live here, not cached by onRefresh.
        return subscriptionStatus?.isActive == true &&
                !isPaired &&
                isDataEnabled &&
                !airplaneModeManager.isAirplaneModeEnabled() &&
                locationSettingsDataSource.areLocationsEnabled()
    }

    /**
     * Class that handles listening for relevant data sources being updated.
     */
    private inner class DataUpdateObserver : IDataUpdateObserver {
        override fun onDataUpdated(dataType: String) {
            // The dispatcher passes a type key, and updates for keys outside DataSources are
            // ignored.
            if (dataType in DataSources) {
                refresh()
            }
        }
    }

    companion object {
        /**
         * Type associated with this card.
         */
        @JvmField
        val CARD_TYPE = R.layout.content_add_lively_wearable_card
        /**
         * The same set is used to register the observer, to unregister it, and to filter updates
         * in DataUpdateObserver.
         */
        private val DataSources = hashSetOf(
                IPreferenceStorage.ACCOUNT_STATUS,
                IPreferenceStorage.LIVELY_WEARABLE_STATUS,
                IDataSettingsDataSource.DATA_ENABLED_STATUS,
                ILocationSettingsDataSource.LOCATIONS_ENABLED_STATUS)
        private val wifiStates = hashSetOf(WifiManager.WifiState.Disabled, WifiManager.WifiState.Enabled)

        /**
         * Factory method for card instances.
         */
        @JvmStatic
        fun create(context: Context,
                   dataSettingsDataSource: IDataSettingsDataSource,
                   locationSettingsDataSource: ILocationSettingsDataSource,
                   cardUpdateCallback: CardUpdateCallback): AddLivelyWearableCard {
            // Supplies the airplane-mode manager, preference storage and dispatcher from their
            // shared accessors, so callers pass only the context-specific sources.
            return AddLivelyWearableCard(context, AirplaneModeManager.getInstance(context), DatabaseComponentFactory.getPreferenceStorage(), DataUpdateDispatcher.getInstance(), dataSettingsDataSource, locationSettingsDataSource, cardUpdateCallback)
        }
    }

}
