package com.prireria.lively.utilities

import android.os.Handler
import android.os.Looper
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * [AbstractExecutorService] implementation that forwards Runnables as single commands to a
 * [handler]. However, the commands are not delayed or scheduled using [handler]: for methods that do
 * scheduling, the scheduling is done using [scheduledExecutorService], and then when the scheduled
 * command gets executed, the execution is forwarded to [handler].
 *
 * Example:
 * To schedule a command to be executed every 2 seconds until it's cancelled using another command
 * on the [Looper] associated with the current thread. In this example, the user presses a button
 * and then presses another to stop the scheduled commands:
 * ```
 * private class ExampleFragment : Fragment() {
 *      private val scheduledExecutorService: ScheduledExecutorService by lazy {
 *          HandlerScheduledExecutorService(Looper.myLooper(), Executors.newScheduledThreadPool(1))
 *      }
 *
 *      private var scheduledFuture: ScheduledFuture? = null
 *      private val startButton: Button by lazy { findView(R.id.button_start) }
 *      private val stopButton: Button by lazy { findView(R.id.button_stop) }
 *
 *      //Start scheduling commands for execution
 *      private fun startScheduledCommands() {
 *          scheduledFuture = scheduledExecutorService.scheduleAtFixedRate({
 *              // Do some work
 *          }, 0L, 2L, TimeUnit.SECONDS)
 *      }
 *
 *      //Cancel any currently scheduled commands
 *      private fun cancelScheduledCommands() {
 *          scheduledFuture?.let { handle ->
 *              handle.cancel(false)
 *              scheduledFuture = null
 *          }
 *      }
 *
 *      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
 *          super.onViewCreated(view, savedInstanceState)
 *          arrayOf(startButton, stopButton).let { buttons ->
 *              buttons.forEach { button ->
 *                  button.setOnClickListener {
 *                      when(button) {
 *                          startButton -> startScheduledCommands()
 *                          stopButton -> cancelScheduledCommands()
 *                      }
 *                  }
 *              }
 *          }
 *      }
 * }
 * ```
 *
 * @property handler Handler used for executing commands.
 * @property scheduledExecutorService ScheduledExecutorService for scheduling commands before they
 *           are executed on [handler].
 *
 * @constructor Create the [HandlerScheduledExecutorService].
 */
open class HandlerScheduledExecutorService(
    private val handler: Handler,
    private val scheduledExecutorService: ScheduledExecutorService
) : AbstractExecutorService(), ScheduledExecutorService {

    /**
     * Secondary constructor used for creating the [HandlerScheduledExecutorService].
     *
     * @param looper Looper used for creating the handler used for executing commands on a specific
     *               thread.
     * @param scheduledExecutorService ScheduledExecutorService for scheduling commands before they
     *           are executed on the [Handler] associated with [looper].
     *
     * @constructor As above, creates the [HandlerScheduledExecutorService].
     */
    constructor(
        looper: Looper,
        scheduledExecutorService: ScheduledExecutorService
    ) : this (
        Handler(looper),
        scheduledExecutorService
    )

    /**
     * Only the scheduler is shut down. execute still posts to the handler afterward, and commands
     * already posted still run.
     */
    override fun shutdown() {
        scheduledExecutorService.shutdown()
    }

    /**
     * The returned list holds the scheduler's wrapper tasks, not commands already posted to the
     * handler.
     */
    override fun shutdownNow(): MutableList<Runnable> {
        return scheduledExecutorService.shutdownNow()
    }

    override fun isShutdown(): Boolean {
        return scheduledExecutorService.isShutdown
    }

    override fun isTerminated(): Boolean {
        return scheduledExecutorService.isTerminated
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return scheduledExecutorService.awaitTermination(timeout, unit)
    }

    /**
     * Runs nothing inline, even when called on the handler's own thread; the command is queued.
     */
    override fun execute(command: Runnable) {
        handler.post(command)
    }

    /**
     * The future completes when the command is posted, not when it runs. Cancel stops only a post
     * still pending, not a command already queued on the handler.
     */
    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        return scheduledExecutorService.schedule({ handler.post(command) }, delay, unit)
    }

    override fun <V : Any?> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> {
        return scheduledExecutorService.schedule(
            Callable<V> {
                // The callable is posted to run on the handler's thread; the scheduler thread does
                // not run it.
                val task = FutureTask<V>(callable)

                handler.post(task)

                try {
                    task.get()
                } catch (e: ExecutionException) {
                    // Exceptions thrown by the callable fail the returned future
                    throw e.cause ?: e
                }
            },
            delay,
            unit
        )
    }

    /**
     * The rate is kept on the scheduler thread. If the handler thread is busy, posted commands
     * pile up in its queue and run back to back.
     */
    override fun scheduleAtFixedRate(
        command: Runnable, initialDelay: Long, period: Long, unit: TimeUnit
    ): ScheduledFuture<*> {
        // Cancelling the returned future stops further posts, but commands already queued on the
        // handler still run.
        return scheduledExecutorService.scheduleAtFixedRate(
            { handler.post(command) },
            initialDelay,
            period,
            unit
        )
    }

    /**
     * The delay counts from when the command is posted, not from when it finishes on the handler,
     * so a slow command can overlap the next post.
     */
    override fun scheduleWithFixedDelay(
        command: Runnable, initialDelay: Long, delay: Long, unit: TimeUnit
    ): ScheduledFuture<*> {
        return scheduledExecutorService.scheduleWithFixedDelay(
            { handler.post(command) },
            initialDelay,
            delay,
            unit
        )
    }
}
