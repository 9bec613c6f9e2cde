/*
 * Defines an overview card that is always visible and does no initialize, shutdown or refresh
 * work. Its type id is its own layout resource, which ManageInvitesCardViewHolderFactory inflates.
 */
package com.prireria.lively.link.cards.manageinvites

import com.prireria.lively.R
import com.prireria.lively.profile.cards.LivelyCard

/**
 * Manage invites card for Lively overview page.
 */
internal class ManageInvitesCard : LivelyCard() {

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

    /**
     * Serving as both the adapter view type and the layout keeps the two values from drifting
     * apart.
     */
    companion object {
        /**
         * Card type identifier.
         */
        val CARD_TYPE = R.layout.content_manage_invites_card
    }
}
