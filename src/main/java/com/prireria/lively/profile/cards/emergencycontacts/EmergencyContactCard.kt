/*
 * Describes the emergency contact card, which is always visible, uses its layout resource id as
 * its card type and does nothing in its lifecycle hooks.
 */
package com.prireria.lively.profile.cards.emergencycontacts

import com.prireria.lively.R
import com.prireria.lively.profile.cards.LivelyCard

class EmergencyContactCard : LivelyCard() {

	companion object {
		@JvmField
		val CARD_TYPE = R.layout.content_emergency_contact_card
	}

	override fun initialize() {
	}

	override fun getCardType(): Int {
		return CARD_TYPE
	}

	override fun isVisible(): Boolean {
		return true
	}

	override fun refresh() {
	}

	override fun shutdown() {
	}
}
