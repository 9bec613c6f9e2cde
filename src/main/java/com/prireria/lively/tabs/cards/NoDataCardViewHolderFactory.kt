/*
 * Pairs the no-data card type with a lambda that wraps the no-data view binding in a holder.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentNoDataCardBinding
import com.prireria.lively.tabs.cards.nodata.NoDataCard
import com.prireria.lively.tabs.cards.nodata.NoDataCardViewHolder

/**
 * The second type argument fixes what the lambda returns.
 */
class NoDataCardViewHolderFactory : CardViewHolderFactory<ContentNoDataCardBinding,
        NoDataCardViewHolder>(NoDataCard.CARD_TYPE, { binding ->
    NoDataCardViewHolder(
        binding
    )
})
