package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentUrgentResponseUpsellCardBinding
import com.prireria.lively.tabs.cards.addurgentresponse.UrgentResponseUpsellCard
import com.prireria.lively.tabs.cards.addurgentresponse.UrgentResponseUpsellCardViewHolder

/**
 * UrgentResponseUpsellCardHolder Factory class that creates the card view.
 */
class UrgentResponseUpsellCardHolderFactory : CardViewHolderFactory<ContentUrgentResponseUpsellCardBinding, UrgentResponseUpsellCardViewHolder>(
        UrgentResponseUpsellCard.CARD_TYPE, { UrgentResponseUpsellCardViewHolder(it) })
