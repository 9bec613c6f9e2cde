/*
 * Ties the no-notifications card type to a lambda that turns its view binding into the matching
 * view holder.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentNoNotificationsCardBinding
import com.prireria.lively.tabs.cards.nonotifications.NoNotificationsCard
import com.prireria.lively.tabs.cards.nonotifications.NoNotificationsCardViewHolder

/**
 * The key is read through the explicit Companion, which is the same constant as
 * NoNotificationsCard.CARD_TYPE.
 */
class NoNotificationsCardViewHolderFactory : CardViewHolderFactory<ContentNoNotificationsCardBinding,
        NoNotificationsCardViewHolder>(NoNotificationsCard.Companion.CARD_TYPE, { binding ->
    NoNotificationsCardViewHolder(
        binding
    )
})
