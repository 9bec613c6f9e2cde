/*
 * Adapts a publisher's completeCertificateKeyExchangeStart into a Function1 over Context, so the
 * bound call can be stored and run later by whoever holds it.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CompleteCertificateKeyExchangeStartReference8(receiver: Any) : FunctionReferenceImpl(1, receiver, AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher::class.java, "completeCertificateKeyExchangeStart", "completeCertificateKeyExchangeStart(Landroid/content/Context;)V", 0), Function1<Context, Any?> {
    override fun invoke(p0: Context) {
        // The constructor accepts Any, so a wrong receiver type shows up only here, as a
        // ClassCastException.
        return (this.receiver as AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher).completeCertificateKeyExchangeStart(p0)
    }
}
