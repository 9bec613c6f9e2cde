/*
 * Supplies AddLivelyWearableCardViewHolder instances: the base factory inflates the layout whose
 * id is AddLivelyWearableCard.CARD_TYPE, unattached to the parent, and hands the binding to the
 * holder.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentAddLivelyWearableCardBinding
import com.prireria.lively.tabs.cards.addlivelywearable.AddLivelyWearableCard
import com.prireria.lively.tabs.cards.addlivelywearable.AddLivelyWearableCardViewHolder

class AddLivelyWearableCardViewHolderFactory : CardViewHolderFactory<ContentAddLivelyWearableCardBinding,
        AddLivelyWearableCardViewHolder> (
    AddLivelyWearableCard.CARD_TYPE,
    { AddLivelyWearableCardViewHolder(it) }
)
