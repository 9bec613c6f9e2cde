package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * Function object that starts building POST payload for certificate key exchange.
 */
internal class StartCertificateKeyExchangeBuildPostPayloadFunction(
    private val publisher: ActivationMilestonePublisher
): (Context) -> Unit {
    /**
     * Each call publishes once. Calling twice reports the start twice unless the publisher filters
     * repeats.
     */
    override fun invoke(context: Context) {
        publisher.startCertificateKeyExchangeBuildPostPayload(context)
    }
}
