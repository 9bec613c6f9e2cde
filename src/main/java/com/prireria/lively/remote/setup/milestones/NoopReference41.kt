/*
 * Turns MilestoneLogger.noop into a storable Function1 over Context, calling it on the receiver
 * given to the constructor each time invoke runs.
 */
package com.prireria.lively.remote.setup.milestones

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NoopReference41(receiver: Any) : FunctionReferenceImpl(1, receiver, AutomaticAuthenticationActivationMilestoneObserver.MilestoneLogger::class.java, "noop", "noop(Landroid/content/Context;)V", 0), Function1<Context, Any?> {
    override fun invoke(p0: Context) {
        return (this.receiver as AutomaticAuthenticationActivationMilestoneObserver.MilestoneLogger).noop(p0)
    }
}
