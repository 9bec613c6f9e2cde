/*
 * Links the urgent care card type to a lambda that wraps its view binding in the matching view
 * holder.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentUrgentCareCardBinding
import com.prireria.lively.tabs.cards.urgentcare.UrgentCareCard
import com.prireria.lively.tabs.cards.urgentcare.UrgentCareCardViewHolder

/**
 * The type key is read from the card class, so both refer to one constant.
 */
class UrgentCareCardViewHolderFactory : CardViewHolderFactory<ContentUrgentCareCardBinding,
        UrgentCareCardViewHolder>(UrgentCareCard.CARD_TYPE, { binding ->
    UrgentCareCardViewHolder(
        binding
    )
})
