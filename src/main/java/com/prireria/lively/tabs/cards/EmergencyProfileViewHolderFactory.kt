package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentEmergencyProfileCardBinding
import com.prireria.lively.tabs.cards.emergencyprofile.EmergencyProfileCard
import com.prireria.lively.tabs.cards.emergencyprofile.EmergencyProfileCardViewHolder

/**
 * Factory for creating [EmergencyProfileCardViewHolder]s.
 */
class EmergencyProfileViewHolderFactory : CardViewHolderFactory<ContentEmergencyProfileCardBinding,
        EmergencyProfileCardViewHolder> (
    EmergencyProfileCard.CARD_TYPE,
    { EmergencyProfileCardViewHolder(it) }
)
