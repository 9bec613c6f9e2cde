package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * Function object that completes getting the certificate chain for certificate key exchange.
 */
internal class CompleteCertificateKeyExchangeGetCertificateChainFunction(
    private val publisher: ActivationMilestonePublisher
) : (Context) -> Unit {
    /**
     * This object only forwards to the publisher and does not fetch any certificate chain itself.
     */
    override fun invoke(context: Context) {
        publisher.completeCertificateKeyExchangeGetCertificateChain(context)
    }
}
