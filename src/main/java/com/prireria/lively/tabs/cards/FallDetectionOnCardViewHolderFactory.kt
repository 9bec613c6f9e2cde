/*
 * Maps the fall-detection-on card type to a lambda that turns its view binding into the matching
 * view holder.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentFallDetectionOnBinding
import com.prireria.lively.tabs.cards.falldetectionon.FallDetectionOnCard
import com.prireria.lively.tabs.cards.falldetectionon.FallDetectionOnCardViewHolder

/**
 * The generic arguments must match the lambda, which takes the binding type and returns the holder
 * type.
 */
class FallDetectionOnCardViewHolderFactory : CardViewHolderFactory<ContentFallDetectionOnBinding,
        FallDetectionOnCardViewHolder>(FallDetectionOnCard.CARD_TYPE, { binding ->
    FallDetectionOnCardViewHolder(
        binding
    )
})
