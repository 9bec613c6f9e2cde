/*
 * Builds a new list of four key/value string pairs from LivelyConfig on each call. The
 * configuration query of ContentProvider turns each pair into one cursor row, keeping the keys
 * given here.
 */
package com.prireria.lively.remote.content

import com.prireria.lively.application.LivelyConfig

import kotlin.Pair

/**
 * Exposes various strings for configuration, in the form of <key, value> pairs.
 */
internal object ExternalConfiguration {
    /**
     * LivelyConfig.getInstance() is read for each entry, so the values reflect the configuration
     * at query time.
     */
    fun get(): List<Pair<String, String>> {
        return listOf(
            Pair("voicemailNumber", LivelyConfig.getInstance().voiceMailNumber),
            Pair("usageEndpoint", LivelyConfig.getInstance().usageEndpoint),
            Pair("billingSupportNumber", LivelyConfig.getInstance().customerSupportPhoneNumber),
            Pair("technicalSupportNumber", LivelyConfig.getInstance().technicalSupportPhoneNumber)
        )
    }
}
