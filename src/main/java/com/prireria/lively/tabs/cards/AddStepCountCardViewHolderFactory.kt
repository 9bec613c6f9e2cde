/*
 * Creates AddStepCountCardViewHolder objects; AddStepCountCard.CARD_TYPE serves both as the card
 * type and as the layout resource that the inherited createViewHolder inflates.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentAddStepCountCardBinding
import com.prireria.lively.tabs.cards.addstepcount.AddStepCountCard
import com.prireria.lively.tabs.cards.addstepcount.AddStepCountCardViewHolder

class AddStepCountCardViewHolderFactory : CardViewHolderFactory<ContentAddStepCountCardBinding,
        AddStepCountCardViewHolder>(
    AddStepCountCard.CARD_TYPE,
    { AddStepCountCardViewHolder(it) }
)
