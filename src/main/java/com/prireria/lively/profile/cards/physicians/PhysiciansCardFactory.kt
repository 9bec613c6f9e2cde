package com.prireria.lively.profile.cards.physicians

/**
 * Factory to create the model for the PhysicianCard.
 */
object PhysiciansCardFactory {
    /**
     * Creates the physicians card on the health overview screen.
     */
    fun createPhysiciansCard() : PhysiciansCard {
        // Each call returns a new, stateless card.
        return PhysiciansCard()
    }
}
