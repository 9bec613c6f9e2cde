/*
 * Holds a MilestoneLogger as bound receiver and exposes its noop as a one-argument Context
 * function, so any other receiver type fails at the cast in invoke.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NoopReference40(receiver: Any) : FunctionReferenceImpl(1, receiver, AutomaticAuthenticationActivationMilestoneObserver.MilestoneLogger::class.java, "noop", "noop(Landroid/content/Context;)V", 0), Function1<Context, Any?> {
    override fun invoke(p0: Context) {
        return (this.receiver as AutomaticAuthenticationActivationMilestoneObserver.MilestoneLogger).noop(p0)
    }
}
