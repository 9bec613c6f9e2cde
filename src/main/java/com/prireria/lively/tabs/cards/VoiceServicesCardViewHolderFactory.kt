package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentVoiceServicesCardBinding
import com.prireria.lively.tabs.cards.voiceservices.VoiceServicesCard
import com.prireria.lively.tabs.cards.voiceservices.VoiceServicesCardViewHolder

/**
 * Factory class for creating the VoiceServicesCard view
 */
class VoiceServicesCardViewHolderFactory : CardViewHolderFactory<ContentVoiceServicesCardBinding, VoiceServicesCardViewHolder>(VoiceServicesCard.CARD_TYPE,
        { VoiceServicesCardViewHolder(it) })
