/*
 * Supplies the success card type and a lambda that builds the success view holder from its
 * binding.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentSuccessCardBinding
import com.prireria.lively.tabs.cards.success.SuccessCard
import com.prireria.lively.tabs.cards.success.SuccessCardViewHolder

/**
 * The lambda only forwards the binding to the holder constructor.
 */
class SuccessCardViewHolderFactory : CardViewHolderFactory<ContentSuccessCardBinding,
        SuccessCardViewHolder>(SuccessCard.CARD_TYPE, { binding ->
    SuccessCardViewHolder(
        binding
    )
})
