/*
 * Maps the step count card type to a lambda that creates its view holder from the view binding.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentStepCountCardBinding
import com.prireria.lively.tabs.cards.stepcount.StepCountCard
import com.prireria.lively.tabs.cards.stepcount.StepCountCardViewHolder

/**
 * All work is in the constructor arguments; the class body is empty.
 */
class StepCountCardViewHolderFactory : CardViewHolderFactory<ContentStepCountCardBinding,
        StepCountCardViewHolder>(StepCountCard.CARD_TYPE, { binding ->
    StepCountCardViewHolder(
        binding
    )
})
