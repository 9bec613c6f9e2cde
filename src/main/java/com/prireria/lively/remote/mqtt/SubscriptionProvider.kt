/*
 * Supplies the MQTT topic filters that the device subscribes to. The single filter is built from
 * the serial id in the account status held in preference storage. It is built again on every call,
 * so a changed serial id shows in the next result.
 */
package com.prireria.lively.remote.mqtt

import com.prireria.assertions.Assert
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.logging.ILoggable

/**
 *  Provides info (topic filters, etc.) about the device's MQTT subscriptions.  Currently, the
 *  subscriptions are hard coded.
 */
class SubscriptionProvider(
        preferenceStorage: IPreferenceStorage) : ISubscriptionProvider {

    private val log = object : ILoggable {}

    private val mPreferenceStorage: IPreferenceStorage

    init {
        Assert.notNull(preferenceStorage)
        mPreferenceStorage = preferenceStorage
    }

    public override fun getSupportedTopicFilters(): List<String> {
        log.trace()

        // Each call gets a new list, so a caller cannot change what later callers receive.
        return standaloneTopicFilters
    }

    /**
     * Computed on every access and holds one entry, device/<serialId>/command/#, where the MQTT
     * wildcard # matches every deeper topic level.
     */
    private val standaloneTopicFilters: MutableList<String>
        get() {
            log.trace()

            val topicList = mutableListOf<String>()

            // eg "device/<serialId>/command/#"
            val deviceTopic = String.format("device/%1\$s/command/#",
                mPreferenceStorage.getAccountStatus().getSerialId())

            topicList.add(deviceTopic)

            return topicList
        }
}
