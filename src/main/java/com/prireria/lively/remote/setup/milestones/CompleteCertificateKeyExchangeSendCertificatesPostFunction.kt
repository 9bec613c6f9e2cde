package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * Function object that completes sending POST payload for certificate key exchange.
 */
internal class CompleteCertificateKeyExchangeSendCertificatesPostFunction(
    private val publisher: ActivationMilestonePublisher
) : (Context) -> Unit {
    /**
     * Forwards to the publisher synchronously, on whichever thread the caller invokes it from.
     */
    override fun invoke(context: Context) {
        publisher.completeCertificateKeyExchangeSendCertificatesPost(context)
    }
}
