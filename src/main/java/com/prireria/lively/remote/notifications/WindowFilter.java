/*
 * Debounces a stream of samples: sample pushes values onto a stack, and process hands the newest
 * one to a consumer only after a full window passes with no further process call, and only if it
 * differs from the last value emitted. init seeds that last value once. A private single-thread
 * scheduler reruns process at the end of each window, and shutdown stops it.
 */
package com.prireria.lively.remote.notifications;

import com.prireria.assertions.Assert;
import com.prireria.assertions.IAssertionLoggable;

import java.util.Stack;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

final class WindowFilter<T>
{
    private final IAssertionLoggable log = new IAssertionLoggable(){};
    private final Stack<T> stack;
    private final ScheduledExecutorService scheduledExecutorService;
    private final TimeUnit unit;
    private final long duration;

    private boolean initialized;
    private boolean settled;
    /**
     * Time in ms of the last process call; starting at 0 makes the first call see an elapsed time
     * beyond any window.
     */
    private long then;
    private ScheduledFuture<?> timer;
    /**
     * The last emitted value, or the init seed; it is compared by reference with the newest
     * sample.
     */
    private T state;

    WindowFilter(long duration, TimeUnit unit)
    {
        Assert.notNegative(duration);
        Assert.notNull(unit);

        this.unit = unit;
        this.duration = duration;
        
        stack = new Stack<>();
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        initialized = false;
        settled = false;
        then = 0L;
        timer = new StubScheduledFuture<>();
    }

    /**
     * Only the first call's supplier is used; later calls return the filter unchanged.
     */
    final WindowFilter<T> init(Supplier<T> initial)
    {
        log.trace().assertNotNull(initial);
        if (!initialized)
        {
            state = initial.get();
            initialized = true;
        }
        return this;
    }

    final void shutdown()
    {
        scheduledExecutorService.shutdown();
    }

    final WindowFilter<T> sample(T next)
    {
        log.trace();
        // Null samples are dropped, so they never reach the consumer.
        if(next != null)
            stack.push(next);
        
        return this;
    }

    /**
     * Runs under the lock on both caller and timer threads. With a one-minute window: the first
     * call emits at once, a call at 10 s starts a window, a call at 30 s restarts it, and the
     * timer at 90 s emits the newest sample if it differs from state.
     */
    final synchronized void process(Consumer<T> processor)
    {
        log.trace().assertNotNull(processor);
        
        long now = System.currentTimeMillis();
        long elapsed = now - then;
        int size = stack.size();
        // Only the newest timer may rerun process.
        timer.cancel(false);
        
        // A call right after a settle or inside the window restarts the window instead of
        // emitting.
        if (settled || elapsed < unit.toMillis(duration))
        {
            timer = scheduledExecutorService.schedule(() -> process(processor), duration, unit);
            settled = false;
            then = now;
        }
        else
        {
            T top = stack.isEmpty() ? state : stack.peek();
            // sample is not synchronized, so a push since size was read restarts the window.
            if (stack.size() != size)
            {
                timer = scheduledExecutorService.schedule(() -> process(processor), duration, unit);
                settled = false;
                then = now;
            }
            else
            {
                if (top != state)
                {
                    processor.accept(top);
                    state = top;
                    stack.clear();
                }

                settled = true;
                then = now;
            }
        }
    }

    /**
     * Gives the first process call a timer whose cancel does nothing; it reports no delay and no
     * result.
     */
    private static class StubScheduledFuture<T> implements ScheduledFuture<T>
    {
        @Override
        public long getDelay(TimeUnit unit)
        {
            return 0;
        }

        @Override
        public int compareTo(Delayed o)
        {
            return 0;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning)
        {
            return true;
        }

        @Override
        public boolean isCancelled()
        {
            return false;
        }

        @Override
        public boolean isDone()
        {
            return false;
        }

        @Override
        public T get()
        {
            return null;
        }

        @Override
        public T get(long timeout, TimeUnit unit)
        {
            return null;
        }
    }
}
