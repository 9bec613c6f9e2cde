/*
 * Wraps a bound MilestoneLogger.noop call: the superclass keeps the receiver, name and descriptor,
 * and invoke forwards its Context to that receiver's noop.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NoopReference42(receiver: Any) : FunctionReferenceImpl(1, receiver, AutomaticAuthenticationActivationMilestoneObserver.MilestoneLogger::class.java, "noop", "noop(Landroid/content/Context;)V", 0), Function1<Context, Any?> {
    override fun invoke(p0: Context) {
        return (this.receiver as AutomaticAuthenticationActivationMilestoneObserver.MilestoneLogger).noop(p0)
    }
}
