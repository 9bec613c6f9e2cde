/*
 * Bound callable for a publisher's completeWaitForNetwork: holding an instance delays the call
 * until invoke receives a Context, which is passed straight through.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CompleteWaitForNetworkReference4(receiver: Any) : FunctionReferenceImpl(1, receiver, AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher::class.java, "completeWaitForNetwork", "completeWaitForNetwork(Landroid/content/Context;)V", 0), Function1<Context, Any?> {
    override fun invoke(p0: Context) {
        // The method returns Unit, which satisfies the Any? result of Function1.
        return (this.receiver as AutomaticAuthenticationActivationMilestoneObserver.ActivationMilestonePublisher).completeWaitForNetwork(p0)
    }
}
