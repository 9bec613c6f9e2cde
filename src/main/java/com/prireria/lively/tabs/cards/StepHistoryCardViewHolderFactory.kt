/*
 * Registers the step history card type with a lambda that wraps the step history view binding in a
 * holder.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentStepHistoryCardBinding
import com.prireria.lively.tabs.cards.stephistory.StepHistoryCard
import com.prireria.lively.tabs.cards.stephistory.StepHistoryCardViewHolder

/**
 * The binding and holder types must agree with the lambda passed in.
 */
class StepHistoryCardViewHolderFactory : CardViewHolderFactory<ContentStepHistoryCardBinding,
        StepHistoryCardViewHolder>(StepHistoryCard.CARD_TYPE, { binding ->
    StepHistoryCardViewHolder(
        binding
    )
})
