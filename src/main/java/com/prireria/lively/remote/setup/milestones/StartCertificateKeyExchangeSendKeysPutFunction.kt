package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * Function object that starts sending PUT payload for certificate key exchange.
 */
internal class StartCertificateKeyExchangeSendKeysPutFunction(
    private val publisher: ActivationMilestonePublisher
) : (Context) -> Unit {
    /**
     * Reports the milestone only. This object does not send the PUT request.
     */
    override fun invoke(context: Context) {
        publisher.startCertificateKeyExchangeSendKeysPut(context)
    }
}
