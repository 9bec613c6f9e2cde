/*
 * Declares an always-visible medical-information profile card with no-op lifecycle hooks, whose
 * card type is the layout resource id of its content.
 */
package com.prireria.lively.profile.cards.medicalinformation

import com.prireria.lively.R
import com.prireria.lively.profile.cards.LivelyCard

/**
 * Medical information card. It shows medical information card information.
 */
class MedicalInformationCard : LivelyCard() {

    override fun isVisible() = true

    override fun initialize() { }

    override fun shutdown() { }

    override fun refresh() { }

    override fun getCardType(): Int = CARD_TYPE

    companion object {
        /**
         * JvmField exposes CARD_TYPE as a plain static field for Java callers.
         */
        @JvmField
        val CARD_TYPE = R.layout.content_medical_information_card
    }
}
