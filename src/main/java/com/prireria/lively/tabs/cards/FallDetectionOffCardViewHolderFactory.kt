/*
 * Registers the fall-detection-off card type with a factory that wraps its view binding in the
 * matching view holder.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentFallDetectionOffBinding
import com.prireria.lively.tabs.cards.falldetectionoff.FallDetectionOffCard
import com.prireria.lively.tabs.cards.falldetectionoff.FallDetectionOffCardViewHolder

/**
 * Declares no members; the base constructor gets the type key and a binding-to-holder lambda.
 */
class FallDetectionOffCardViewHolderFactory : CardViewHolderFactory<ContentFallDetectionOffBinding,
        FallDetectionOffCardViewHolder>(FallDetectionOffCard.CARD_TYPE, { binding ->
    FallDetectionOffCardViewHolder(
        binding
    )
})
