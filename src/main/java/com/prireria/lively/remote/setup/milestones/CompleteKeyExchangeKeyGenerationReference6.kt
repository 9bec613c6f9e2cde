/*
 * Packages a publisher's completeKeyExchangeKeyGeneration as a one-argument Context function,
 * where invoke casts the stored receiver and forwards the Context unchanged.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and the descriptor (Landroid/content/Context;)V must match the target method, which
 * takes a single Context and returns nothing.
 */
internal class CompleteKeyExchangeKeyGenerationReference6(receiver: Any) : FunctionReferenceImpl(1, receiver, AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher::class.java, "completeKeyExchangeKeyGeneration", "completeKeyExchangeKeyGeneration(Landroid/content/Context;)V", 0), Function1<Context, Any?> {
    override fun invoke(p0: Context) {
        return (this.receiver as AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher).completeKeyExchangeKeyGeneration(p0)
    }
}
