package com.prireria.lively.utilities

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * [Executor] implementation that forwards commands to a [handler].
 *
 * @property handler Handler used for executing commands.
 *
 * @constructor Create the [HandlerExecutor].
 */
open class HandlerExecutor(looper: Looper) : Executor {
    /**
     * Commands run on the thread that owns the given looper.
     */
    val handler = Handler(looper)

    /**
     * Enqueue a command to be run on [handler].
     *
     * @param command Command to enqueue.
     */
    override fun execute(command: Runnable) {
        // Returns at once; the command runs later on the handler's thread. If the looper has quit,
        // post returns false and the command is dropped.
        handler.post { command.run() }
    }
}
