/*
 * Connects the missing-permission card type to a lambda that wraps the matching view binding in
 * its view holder.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentMissingPermissionCardBinding
import com.prireria.lively.tabs.cards.missingpermission.MissingPermissionCard
import com.prireria.lively.tabs.cards.missingpermission.MissingPermissionCardViewHolder

/**
 * The type key comes from the card class, so the card and its factory share one constant.
 */
class MissingPermissionCardViewHolderFactory : CardViewHolderFactory<ContentMissingPermissionCardBinding,
        MissingPermissionCardViewHolder>(MissingPermissionCard.CARD_TYPE, { binding ->
    MissingPermissionCardViewHolder(
        binding
    )
})
