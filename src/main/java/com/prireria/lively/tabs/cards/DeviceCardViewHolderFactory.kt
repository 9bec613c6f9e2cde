package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentDeviceCardBinding
import com.prireria.lively.tabs.cards.device.DeviceCard
import com.prireria.lively.tabs.cards.device.DeviceCardViewHolder

/**
 * Factory for creating [DeviceCardViewHolder]s.
 */
class DeviceCardViewHolderFactory : CardViewHolderFactory<ContentDeviceCardBinding,
        DeviceCardViewHolder> (
    DeviceCard.CARD_TYPE,
    { DeviceCardViewHolder(it) }
)
