/*
 * Binds a MilestoneLogger's noop method as a Function1 over Context, where invoke casts the stored
 * receiver to MilestoneLogger and forwards the Context to it.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NoopReference39(receiver: Any) : FunctionReferenceImpl(1, receiver, AutomaticAuthenticationActivationMilestoneObserver.MilestoneLogger::class.java, "noop", "noop(Landroid/content/Context;)V", 0), Function1<Context, Any?> {
    override fun invoke(p0: Context) {
        return (this.receiver as AutomaticAuthenticationActivationMilestoneObserver.MilestoneLogger).noop(p0)
    }
}
