/*
 * Creates a new ConditionsCard on every call and holds no shared state.
 */
package com.prireria.lively.profile.cards.conditions

object ConditionsCardFactory {
    fun createConditionsCard(): ConditionsCard {
        return ConditionsCard()
    }
}
