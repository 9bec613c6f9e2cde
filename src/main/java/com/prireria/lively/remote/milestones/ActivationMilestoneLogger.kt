/*
 * Records the start and the completion of a named milestone, optionally with arguments.
 */
package com.prireria.lively.remote.milestones

public interface ActivationMilestoneLogger {

    public fun logStarted(name: String, args: Map<String, Any>? = null)

    public fun logCompleted(name: String, args: Map<String, Any>? = null)
}
