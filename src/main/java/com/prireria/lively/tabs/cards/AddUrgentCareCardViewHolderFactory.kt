/*
 * Produces AddUrgentCareCardViewHolder for AddUrgentCareCard, inflating the data-binding layout
 * given by AddUrgentCareCard.CARD_TYPE and passing the binding to the holder's constructor.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentAddUrgentCareCardBinding
import com.prireria.lively.tabs.cards.addurgentcare.AddUrgentCareCard
import com.prireria.lively.tabs.cards.addurgentcare.AddUrgentCareCardViewHolder

class AddUrgentCareCardViewHolderFactory : CardViewHolderFactory<ContentAddUrgentCareCardBinding,
        AddUrgentCareCardViewHolder>(
    AddUrgentCareCard.CARD_TYPE,
    { AddUrgentCareCardViewHolder(it) }
)
