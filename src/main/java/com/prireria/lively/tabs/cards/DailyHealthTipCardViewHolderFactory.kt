package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentDailyHealthTipCardBinding
import com.prireria.lively.tabs.cards.dailyhealthtip.DailyHealthTipCard
import com.prireria.lively.tabs.cards.dailyhealthtip.DailyHealthTipCardViewHolder

/**
 *  Create a [DailyHealthTipCardViewHolder].
 */
class DailyHealthTipCardViewHolderFactory : CardViewHolderFactory<ContentDailyHealthTipCardBinding,
        DailyHealthTipCardViewHolder> (
    DailyHealthTipCard.CARD_TYPE,
    { DailyHealthTipCardViewHolder(it) }
)
