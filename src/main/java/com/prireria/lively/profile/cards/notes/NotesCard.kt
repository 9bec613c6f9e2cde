/*
 * Describes the notes card: its lifecycle hooks do nothing, it is always visible, and its layout
 * resource ID serves as the card type that the factory inflates.
 */
package com.prireria.lively.profile.cards.notes

import com.prireria.lively.R
import com.prireria.lively.profile.cards.LivelyCard

/**
 * Card that allows users to enter notes.
 */
class NotesCard : LivelyCard() {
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
        val CARD_TYPE = R.layout.content_notes_card
    }
}
