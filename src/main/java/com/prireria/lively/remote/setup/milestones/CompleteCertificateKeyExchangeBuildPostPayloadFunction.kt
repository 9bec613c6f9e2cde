package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * Function object that completes building POST payload for certificate key exchange.
 */
internal class CompleteCertificateKeyExchangeBuildPostPayloadFunction(
    private val publisher: ActivationMilestonePublisher
) : (Context) -> Unit {
    /**
     * Holds no state between calls, so one instance can be reused for every activation attempt.
     */
    override fun invoke(context: Context) {
        publisher.completeCertificateKeyExchangeBuildPostPayload(context)
    }
}
