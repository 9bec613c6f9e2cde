/*
 * Wraps the start-legacy-key-exchange milestone as a (Context) -> Unit, so it can be handed to
 * code expecting a plain function.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * Function object that starts legacy key exchange.
 */
internal class StartLegacyKeyExchangeFunction(private val publisher: ActivationMilestonePublisher) : (Context) -> Unit {
    /**
     * The publisher given at construction decides where the milestone is reported.
     */
    override fun invoke(context: Context) {
        publisher.startLegacyKeyExchange(context)
    }
}
