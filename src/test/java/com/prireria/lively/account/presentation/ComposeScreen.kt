/*
 * Finds Compose semantics nodes by walking the Android view tree below a root view, then matches
 * them by text or content description and invokes their actions. Each query fetches the root again
 * through the lambda, so a screen built over a dialog still works if the dialog appears later.
 * Every action is followed by idle, which advances the paused main looper so that posted work runs
 * before the next query.
 */
package com.prireria.lively.account.presentation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads and drives the Compose content of a view tree through its semantics, as a user would. */
class ComposeScreen(private val root: () -> View) {
    constructor(activity: Activity) : this({ activity.window.decorView })

    fun nodes(): List<SemanticsNode> = nodes(root())

    /**
     * Returns the first match in tree order, or null.
     */
    fun node(match: (SemanticsNode) -> Boolean) = nodes().firstOrNull(match)

    fun withText(text: String) = node { text(it) == text }

    fun enter(value: String) {
        // Uses the first node that accepts text input; the !! throws if there is none or it has no
        // action.
        node { it.config.contains(SemanticsActions.SetText) }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    fun click(match: (SemanticsNode) -> Boolean) {
        node { match(it) && it.config.contains(SemanticsActions.OnClick) }!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * A label matches either the node's whole joined text or its content description, so icon
     * buttons can be clicked by their description.
     */
    fun click(label: String) = click { text(it) == label || description(it) == label }

    /**
     * The Compose host is checked before ViewGroup because it is itself a ViewGroup. Its nodes
     * come from merged semantics, so texts inside a button count as the button's text.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        fun text(node: SemanticsNode) =
            (node.config.getOrNull(SemanticsProperties.Text) ?: emptyList()).joinToString("") { it.text }

        fun description(node: SemanticsNode) =
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()).joinToString("")

        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        /** Lets the main looper and the app's background work run until condition holds (10 s at most). */
        fun await(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                // The real-time sleep lets background threads progress, then idle runs whatever
                // they posted to the main looper.
                Thread.sleep(20)
                idle()
            }
        }
    }
}
