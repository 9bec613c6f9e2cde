/*
 * Lets a publisher's startCertificateKeyExchangeStart be passed around as a Context-taking
 * function and run later, with the Context forwarded unchanged.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StartCertificateKeyExchangeStartReference7(receiver: Any) : FunctionReferenceImpl(1, receiver, AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher::class.java, "startCertificateKeyExchangeStart", "startCertificateKeyExchangeStart(Landroid/content/Context;)V", 0), Function1<Context, Any?> {
    override fun invoke(p0: Context) {
        // A receiver of another type throws ClassCastException here, not at construction.
        return (this.receiver as AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher).startCertificateKeyExchangeStart(p0)
    }
}
