/*
 * Declares a card that always reports itself visible, does nothing on lifecycle calls, and uses
 * its layout resource id as its card type.
 */
package com.prireria.lively.profile.cards.profileoverview

import com.prireria.lively.R
import com.prireria.lively.profile.cards.LivelyCard

class ProfileOverviewCard : LivelyCard() {

    override fun getCardType(): Int { return CARD_TYPE }

    override fun initialize() { }

    override fun isVisible(): Boolean { return true }

    override fun refresh() { }

    override fun shutdown() { }

    companion object {
        @JvmField
        val CARD_TYPE = R.layout.content_profile_overview_card
    }
}
