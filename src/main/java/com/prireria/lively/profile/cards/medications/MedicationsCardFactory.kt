/*
 * Returns a new MedicationsCard on each call, with no shared state.
 */
package com.prireria.lively.profile.cards.medications

object MedicationsCardFactory {
    fun createMedicationsCard(): MedicationsCard {
        return MedicationsCard()
    }
}
