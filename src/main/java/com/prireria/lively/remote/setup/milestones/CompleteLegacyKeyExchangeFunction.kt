/*
 * Wraps the complete-legacy-key-exchange milestone as a (Context) -> Unit, so it can be passed
 * wherever a plain function is expected.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * Function object that completes legacy key exchange.
 */
internal class CompleteLegacyKeyExchangeFunction(private val publisher: ActivationMilestonePublisher) : (Context) -> Unit {
    /**
     * The publisher given at construction decides where the milestone is reported.
     */
    override fun invoke(context: Context) {
        publisher.completeLegacyKeyExchange(context)
    }
}
