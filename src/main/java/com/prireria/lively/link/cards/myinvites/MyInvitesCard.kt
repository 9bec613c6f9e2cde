/*
 * Defines the my-invites card, whose lifecycle hooks only log a trace and which always reports
 * itself visible.
 */
package com.prireria.lively.link.cards.myinvites

import com.prireria.lively.R
import com.prireria.lively.profile.cards.LivelyCard
import com.prireria.logging.ILoggable

class MyInvitesCard : LivelyCard(), ILoggable {

    override fun initialize() {
        trace()
    }

    override fun shutdown() {
        trace()
    }

    override fun refresh() {
        trace()
    }

    override fun getCardType(): Int {
        trace()
        return CARD_TYPE
    }

    override fun isVisible(): Boolean {
        trace()
        return true
    }

    companion object {
        /**
         * The layout resource id serves as the card type, and the factory inflates this same id.
         */
        val CARD_TYPE: Int = R.layout.content_my_invites_card
    }
}
