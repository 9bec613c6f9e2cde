/*
 * Declares an always-visible profile card with no-op lifecycle hooks, whose card type is the
 * layout resource id of its content.
 */
package com.prireria.lively.profile.cards.frequentlocations

import com.prireria.lively.R
import com.prireria.lively.profile.cards.LivelyCard

/**
 * Frequent locations card. It shows frequent locations card information.
 */
class FrequentLocationsCard : LivelyCard() {

    override fun isVisible() = true

    override fun initialize() { }

    override fun shutdown() { }

    override fun refresh() { }

    override fun getCardType(): Int = CARD_TYPE

    companion object {
        /**
         * JvmField exposes CARD_TYPE as a plain static field, so Java callers read it directly
         * instead of going through the companion.
         */
        @JvmField
        val CARD_TYPE = R.layout.content_frequent_locations_card
    }
}
