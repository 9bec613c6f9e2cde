package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * Function object that completes sending PUT payload for certificate key exchange.
 */
internal class CompleteCertificateKeyExchangeSendKeysPutFunction(
    private val publisher: ActivationMilestonePublisher
) : (Context) -> Unit {
    /**
     * Any exception from the publisher propagates to the caller, since nothing here catches it.
     */
    override fun invoke(context: Context) {
        publisher.completeCertificateKeyExchangeSendKeysPut(context)
    }
}
