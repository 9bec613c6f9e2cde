/*
 * Turns a publisher's startCertificateKeyExchangeGetCertificateChain into a Function1 over
 * Context, where invoke casts the bound receiver to ActivationMilestonePublisher and forwards the
 * Context.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and descriptor passed to the superclass describe the target for reflection and must
 * match the method invoke calls.
 */
internal class StartCertificateKeyExchangeGetCertificateChainReference9(receiver: Any) : FunctionReferenceImpl(1, receiver, AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher::class.java, "startCertificateKeyExchangeGetCertificateChain", "startCertificateKeyExchangeGetCertificateChain(Landroid/content/Context;)V", 0), Function1<Context, Any?> {
    override fun invoke(p0: Context) {
        return (this.receiver as AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher).startCertificateKeyExchangeGetCertificateChain(p0)
    }
}
