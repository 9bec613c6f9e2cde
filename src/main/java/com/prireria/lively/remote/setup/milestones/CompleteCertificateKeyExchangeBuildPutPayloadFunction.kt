package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * Function object that completes building PUT payload for certificate key exchange.
 */
internal class CompleteCertificateKeyExchangeBuildPutPayloadFunction(
    private val publisher: ActivationMilestonePublisher
) : (Context) -> Unit {
    /**
     * The context goes to the publisher unchanged; this object neither keeps nor wraps it.
     */
    override fun invoke(context: Context) {
        publisher.completeCertificateKeyExchangeBuildPutPayload(context)
    }
}
