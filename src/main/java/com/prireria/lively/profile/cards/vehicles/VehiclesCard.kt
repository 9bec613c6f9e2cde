/*
 * Declares the vehicles card, which is always visible, has empty lifecycle methods, and uses its
 * layout resource id as its card type.
 */
package com.prireria.lively.profile.cards.vehicles

import com.prireria.lively.R
import com.prireria.lively.profile.cards.LivelyCard

class VehiclesCard : LivelyCard() {

    override fun getCardType(): Int { return CARD_TYPE }

    override fun initialize() { }

    override fun isVisible(): Boolean { return true }

    override fun refresh() { }

    override fun shutdown() { }

    companion object {
        @JvmField
        val CARD_TYPE = R.layout.content_vehicles_card
    }
}
