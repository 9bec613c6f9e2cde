/*
 * Links the feedback card type to a lambda that builds the feedback view holder from its binding.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentFeedbackCardBinding
import com.prireria.lively.tabs.cards.feedback.FeedbackCard
import com.prireria.lively.tabs.cards.feedback.FeedbackCardViewHolder

/**
 * Naming the Companion explicitly reads the same constant as FeedbackCard.CARD_TYPE.
 */
class FeedbackCardViewHolderFactory : CardViewHolderFactory<ContentFeedbackCardBinding,
        FeedbackCardViewHolder>(FeedbackCard.Companion.CARD_TYPE, { binding ->
    FeedbackCardViewHolder(
        binding
    )
})
