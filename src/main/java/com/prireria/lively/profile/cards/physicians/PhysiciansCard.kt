package com.prireria.lively.profile.cards.physicians

import com.prireria.lively.R
import com.prireria.lively.tabs.cards.ICard

/**
 * The main entry point for the physicians card entry contained on the health overview screen.
 */
class PhysiciansCard: ICard {
    /**
     * CARD_TYPE is the card's layout resource id; the view holder factory inflates that same
     * layout.
     */
    companion object {
        /**
         * Declaration of the [R.layout.content_physicians_card] that associates the [PhysiciansCard]
         * to its View.
         */
        val CARD_TYPE = R.layout.content_physicians_card
    }

    /**
     * @see [ICard.cardType]
     */
    override fun getCardType() = PhysiciansCard.CARD_TYPE

    /**
     * This card is always shown.
     */
    override fun isVisible() = true

    /**
     * @see [ICard.initialize]
     */
    override fun initialize() {
        // Intentionally empty; nothing to do here.
    }

    /**
     * Refresh does nothing; the view holder reads the list from ProfileViewModel.
     */
    override fun refresh() {
        // Intentionally empty; nothing to do here.
    }

    /**
     * Shutdown the card, releases any system resources here.
     */
    override fun shutdown() {
        // Intentionally empty; nothing to do here.
    }
}
