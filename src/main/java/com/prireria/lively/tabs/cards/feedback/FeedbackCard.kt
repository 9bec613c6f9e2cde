package com.prireria.lively.tabs.cards.feedback

import com.prireria.lively.R
import com.prireria.lively.tabs.cards.Card

class FeedbackCard : Card(CARD_TYPE) {
    /**
     * Always reports itself visible, so this card has no condition that hides it.
     */
    override fun resolveVisibility() = true

    companion object {
        /**
         * Component-specific card type.
         */
        @JvmField
        val CARD_TYPE = R.layout.content_feedback_card

        /**
         * Creates a new instance [FeedbackCard].
         *
         * @return A feedback card instance.
         */
        @JvmStatic
        fun create(): FeedbackCard {
            return FeedbackCard()
        }
    }
}
