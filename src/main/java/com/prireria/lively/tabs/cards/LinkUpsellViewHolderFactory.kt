/*
 * Supplies the link upsell card type and a constructor lambda that wraps its binding in a view
 * holder.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentLinkUpsellCardBinding
import com.prireria.lively.tabs.cards.linkupsell.LinkUpsellCard
import com.prireria.lively.tabs.cards.linkupsell.LinkUpsellCardViewHolder

/**
 * The lambda does no work beyond passing the binding through.
 */
class LinkUpsellViewHolderFactory : CardViewHolderFactory<ContentLinkUpsellCardBinding,
        LinkUpsellCardViewHolder>(LinkUpsellCard.CARD_TYPE, { binding ->
    LinkUpsellCardViewHolder(
        binding
    )
})
