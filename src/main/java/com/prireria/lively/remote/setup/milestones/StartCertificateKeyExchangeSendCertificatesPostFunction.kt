package com.prireria.lively.remote.setup.milestones

import android.content.Context
import com.prireria.lively.remote.setup.milestones.AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher

/**
 * Function object that starts sending POST payload for certificate key exchange.
 */
internal class StartCertificateKeyExchangeSendCertificatesPostFunction(
    private val publisher: ActivationMilestonePublisher
) : (Context) -> Unit {
    /**
     * Reports the milestone only. This object does not send the POST request itself.
     */
    override fun invoke(context: Context) {
        publisher.startCertificateKeyExchangeSendCertificatesPost(context)
    }
}
