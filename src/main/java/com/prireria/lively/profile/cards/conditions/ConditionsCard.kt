package com.prireria.lively.profile.cards.conditions

import com.prireria.lively.R
import com.prireria.lively.tabs.cards.ICard

/**
 * This card is always visible.
 * This card summarizes the conditions the user entered.
 */
class ConditionsCard : ICard {

    companion object {
        /**
         * The layout resource id doubles as the card type, so the view holder factory inflates
         * this same layout.
         */
        val CARD_TYPE = R.layout.content_conditions_card
    }

    override fun initialize() {
    }

    override fun getCardType(): Int {
        return CARD_TYPE
    }

    override fun isVisible(): Boolean {
        return true
    }

    override fun refresh() {

    }

    override fun shutdown() {
    }
}
