/*
 * Makes BatteryLevelCardViewHolder objects: CardViewHolderFactory inflates the layout with id
 * BatteryLevelCard.CARD_TYPE and the lambda wraps the resulting binding in the holder.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentBatteryLevelCardBinding
import com.prireria.lively.tabs.cards.batterylevel.BatteryLevelCard
import com.prireria.lively.tabs.cards.batterylevel.BatteryLevelCardViewHolder

class BatteryLevelCardViewHolderFactory : CardViewHolderFactory<ContentBatteryLevelCardBinding,
        BatteryLevelCardViewHolder>(
    BatteryLevelCard.CARD_TYPE,
    { BatteryLevelCardViewHolder(it) }
)
