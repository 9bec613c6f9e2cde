package com.prireria.lively.tabs.cards

import com.prireria.lively.databinding.ContentCovid19CardBinding
import com.prireria.lively.tabs.cards.covid19.Covid19Card
import com.prireria.lively.tabs.cards.covid19.Covid19CardViewHolder

/**
 * Factory for creating [Covid19CardViewHolder]s.
 */
class Covid19ViewHolderFactory : CardViewHolderFactory<ContentCovid19CardBinding,
        Covid19CardViewHolder> (
    Covid19Card.CARD_TYPE,
    { Covid19CardViewHolder(it) }
)
