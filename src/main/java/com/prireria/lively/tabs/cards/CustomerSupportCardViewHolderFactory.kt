/*
 * Builds CustomerSupportCardViewHolder instances by inflating the layout id
 * CustomerSupportCard.CARD_TYPE into a ContentCustomerSupportCardBinding and handing that binding
 * to the holder.
 */
package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentCustomerSupportCardBinding
import com.prireria.lively.tabs.cards.customersupport.CustomerSupportCard
import com.prireria.lively.tabs.cards.customersupport.CustomerSupportCardViewHolder

class CustomerSupportCardViewHolderFactory : CardViewHolderFactory<ContentCustomerSupportCardBinding,
        CustomerSupportCardViewHolder>(
    CustomerSupportCard.CARD_TYPE,
    { CustomerSupportCardViewHolder(it) }
)
