/*
 * Shows the running length of a call in a TextView as minutes and seconds, advancing once per
 * second on a background scheduler. The elapsed time lives in one counter guarded by the instance
 * lock. The scheduled tick and setCallDuration both update that counter and redraw from it. Call
 * start to begin ticking, setCallDuration to resync with a known duration, and stop to halt.
 */
package com.prireria.lively.telephony;

import android.content.Context;
import android.widget.TextView;

import com.prireria.lively.R;
import com.prireria.lively.utilities.UiUtil;
import com.prireria.logging.ILoggable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CallTimer implements ILoggable
{
    private static final int MILLISECONDS_IN_A_SECOND = (int) TimeUnit.SECONDS.toMillis(1);
    private static final int SECONDS_IN_A_MINUTE = (int) TimeUnit.MINUTES.toSeconds(1);

    private String mTimeFormat;
    private TextView mTextViewToUpdate;
    private ScheduledExecutorService mScheduledExecutorService;
    private ScheduledFuture<?> mScheduledFuture;
    private long mCallDurationInMilliseconds;

    public CallTimer(Context context, TextView textViewToUpdate)
    {
        mTextViewToUpdate = textViewToUpdate;

        // The format string receives minutes then seconds as its two arguments, both in the
        // constructor and in render.
        mTimeFormat = context.getString(R.string.telephony_call_timer_format);

        mTextViewToUpdate.setText(String.format(mTimeFormat, 0, 0));

        // An executor is created here because stop dereferences it, and start calls stop before
        // anything has been scheduled.
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    }

    public void start()
    {
        trace();
        // Stopping first shuts down any earlier executor, so repeated start calls never leave two
        // tickers running.
        stop();

        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick runs immediately and draws the current duration before adding a second,
        // so a fresh timer shows zero, then one second a second later.
        mScheduledFuture = mScheduledExecutorService.scheduleAtFixedRate(() ->
        {
            trace();

            render();

            // Inside the lambda, this is the CallTimer, so this block shares the lock of render
            // and setCallDuration.
            synchronized (this)
            {
                mCallDurationInMilliseconds = mCallDurationInMilliseconds + MILLISECONDS_IN_A_SECOND;
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    public void stop()
    {
        trace();
        if (mScheduledFuture != null)
        {
            // cancel(true) interrupts a tick that is in progress; shutdownNow then stops the
            // executor, which start replaces with a new one.
            mScheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
        mScheduledExecutorService.shutdownNow();
    }

    public synchronized void setCallDuration(long callDurationInMilliseconds)
    {
        trace();
        mCallDurationInMilliseconds = callDurationInMilliseconds;
        render();
    }

    private synchronized void render()
    {
        trace();
        // Example: 125000 ms gives 125 total seconds, which renders as 2 minutes and 5 seconds;
        // minutes keep growing past 59 with no hours field.
        int totalSeconds = (int) (mCallDurationInMilliseconds / MILLISECONDS_IN_A_SECOND);
        int minutes = totalSeconds / SECONDS_IN_A_MINUTE;
        int seconds = totalSeconds % SECONDS_IN_A_MINUTE;

        // The text is posted to the UI thread because render runs on the scheduler thread, and
        // views may only change on the main thread.
        UiUtil.runOnUiThread(() -> mTextViewToUpdate.setText(String.format(mTimeFormat, minutes, seconds)));
    }
}
