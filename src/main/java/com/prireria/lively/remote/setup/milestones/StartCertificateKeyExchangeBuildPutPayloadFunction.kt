package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * Function object that starts building PUT payload for certificate key exchange.
 */
internal class StartCertificateKeyExchangeBuildPutPayloadFunction(
    private val publisher: ActivationMilestonePublisher
) : (Context) -> Unit {
    /**
     * Pair with the matching complete function. This object does not check that a complete ever
     * follows.
     */
    override fun invoke(context: Context) {
        publisher.startCertificateKeyExchangeBuildPutPayload(context)
    }
}
