/*
 * Binds a publisher's startKeyExchangeKeyGeneration as a Function1 over Context, so calling invoke
 * runs that method on the stored receiver with the given Context.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StartKeyExchangeKeyGenerationReference5(receiver: Any) : FunctionReferenceImpl(1, receiver, AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher::class.java, "startKeyExchangeKeyGeneration", "startKeyExchangeKeyGeneration(Landroid/content/Context;)V", 0), Function1<Context, Any?> {
    override fun invoke(p0: Context) {
        // Nothing is cached, so each invoke repeats the cast and the call.
        return (this.receiver as AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher).startKeyExchangeKeyGeneration(p0)
    }
}
