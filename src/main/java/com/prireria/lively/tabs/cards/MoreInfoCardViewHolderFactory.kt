/*
 * Gives the base factory the more-info card type and a lambda that builds the view holder from its
 * binding.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentMoreInfoCardBinding
import com.prireria.lively.tabs.cards.moreinfo.MoreInfoCard
import com.prireria.lively.tabs.cards.moreinfo.MoreInfoCardViewHolder

/**
 * Declares nothing beyond the constructor arguments.
 */
class MoreInfoCardViewHolderFactory : CardViewHolderFactory<ContentMoreInfoCardBinding,
        MoreInfoCardViewHolder>(MoreInfoCard.CARD_TYPE, { binding ->
    MoreInfoCardViewHolder(
        binding
    )
})
