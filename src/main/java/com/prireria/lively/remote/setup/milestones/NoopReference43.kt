/*
 * Exposes MilestoneLogger.noop as a Function1 over Context, behaving like NoopReference39 and
 * differing only in the class of the wrapper.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NoopReference43(receiver: Any) : FunctionReferenceImpl(1, receiver, AutomaticAuthenticationActivationMilestoneObserver.MilestoneLogger::class.java, "noop", "noop(Landroid/content/Context;)V", 0), Function1<Context, Any?> {
    override fun invoke(p0: Context) {
        return (this.receiver as AutomaticAuthenticationActivationMilestoneObserver.MilestoneLogger).noop(p0)
    }
}
