/*
 * Shows or hides the COVID-19 home card according to a stored feature-config flag. While
 * initialized, the card listens on the shared data-update dispatcher and calls the inherited
 * refresh() on each APP_FEATURE_CONFIG change, so resolveVisibility reads the flag again from
 * preference storage. onInitialize and onShutdown must be called as a pair, so the observer is
 * removed under the same key it was added under.
 */
package com.prireria.lively.tabs.cards.covid19

import com.prireria.lively.R
import com.prireria.lively.dispatcher.DataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateDispatcher
import com.prireria.lively.dispatcher.IDataUpdateObserver
import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.tabs.cards.Card
import com.prireria.lively.tabs.cards.ICardUpdateCallback

class Covid19Card(
    private val storage: IPreferenceStorage,
    private val dispatcher: IDataUpdateDispatcher,
    cardUpdateCallback: ICardUpdateCallback
) : Card(CARD_TYPE, cardUpdateCallback) {

    /**
     * A single observer instance is kept, so the same object is passed to registerObserver and
     * unregisterObserver.
     */
    private val dataUpdateObserver = DataUpdateObserver()

    override fun onInitialize() {
        dispatcher.registerObserver(dataUpdateObserver, IPreferenceStorage.APP_FEATURE_CONFIG)
    }

    override fun onShutdown() {
        dispatcher.unregisterObserver(dataUpdateObserver, IPreferenceStorage.APP_FEATURE_CONFIG)
    }

    /**
     * Nothing is cached here, so the flag is read straight from storage on every call.
     */
    override fun resolveVisibility(): Boolean {
        return storage.covid19ConfigFlag
    }

    private inner class DataUpdateObserver : IDataUpdateObserver {
        override fun onDataUpdated(dataType: String) {
            if (IPreferenceStorage.APP_FEATURE_CONFIG == dataType) {
                refresh()
            }
        }
    }

    companion object {
        @JvmField
        val CARD_TYPE = R.layout.content_covid19_card

        @JvmStatic
        fun create(callback: ICardUpdateCallback): Covid19Card {
            // The factory looks up the shared storage and dispatcher, so callers only need to
            // supply the update callback.
            val storage = DatabaseComponentFactory.getPreferenceStorage()
            val dispatcher = DataUpdateDispatcher.getInstance()
            return Covid19Card(storage, dispatcher, callback)
        }
    }
}
