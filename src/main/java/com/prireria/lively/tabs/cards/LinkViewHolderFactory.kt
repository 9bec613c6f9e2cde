/*
 * Binds the link card type key to a lambda that creates a link view holder from its binding.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentLinkCardBinding
import com.prireria.lively.tabs.cards.link.LinkCard
import com.prireria.lively.tabs.cards.link.LinkCardViewHolder

/**
 * Has no body of its own.
 */
class LinkViewHolderFactory : CardViewHolderFactory<ContentLinkCardBinding,
        LinkCardViewHolder>(LinkCard.CARD_TYPE, { binding ->
    LinkCardViewHolder(
        binding
    )
})
