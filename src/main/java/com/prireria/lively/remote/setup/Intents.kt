/*
 * Builds explicit broadcast intents for setup events, one per target component. Each action string
 * joins a fixed domain, the family scope and the event name, separated by dots.
 */
package com.prireria.lively.remote.setup

import android.content.ComponentName
import android.content.Intent

sealed class Intents(private val scope: String) {
    sealed class Setup(override val action: String) : Intents("setup") {
        object Start : Setup("START")
        object Pause : Setup("PAUSE")
        object Complete : Setup("COMPLETE")
    }

    companion object {
        private const val domain: String = "com.cydatia.handsets.smart.action"
    }

    private val components = listOf(
        ComponentName("com.prireria.launcher",
            "com.prireria.launcher.notifications.BadgerBroadcastReceiver"))

    abstract val action: String

    /**
     * A new list is built on every call, and each Intent has its component set, so only that
     * receiver gets it.
     */
    fun intents(): List<Intent> =
        components.map {
            // Setup.Pause yields the action "com.cydatia.handsets.smart.action.setup.PAUSE".
            Intent("${domain}.${scope}.${action}").apply {
                component = it
            }
        }
}
