/*
 * Describes the medications card: its lifecycle hooks do nothing and it is always visible.
 */
package com.prireria.lively.profile.cards.medications

import com.prireria.lively.R
import com.prireria.lively.tabs.cards.ICard

class MedicationsCard : ICard {
    override fun initialize() {
        return
    }

    override fun refresh() {
        return
    }

    override fun shutdown() {
        return
    }

    override fun getCardType(): Int =
        CARD_TYPE

    override fun isVisible(): Boolean =
        true

    companion object {
        /**
         * The layout resource ID serves as the card type, and the view holder factory inflates
         * this same layout.
         */
        val CARD_TYPE = R.layout.content_medications_card
    }
}
