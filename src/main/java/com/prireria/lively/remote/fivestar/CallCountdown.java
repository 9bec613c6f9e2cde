package com.prireria.lively.remote.fivestar;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.prireria.assertions.Assert;
import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.logging.ILoggable;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Drives the call countdown: a CountDownTimer posted on mHandler reports remaining time, while a
 * separate java.util.Timer fires vibration and audio cues every 500 ms on its own thread.
 */
class CallCountdown implements ICallCountdown, ILoggable {

    /**
     * Cues fire when msPassed is a multiple of this; with 500 ms steps that is every third tick:
     * 0, 1500, 3000, 4500 ms.
     */
    private static final long AUDIO_HAPTIC_PERIOD_MS = 1500;

    // Time passed before the first beep may play.
    private static final long TIME_BEEPS_BUFFER_MS = 3000;

    private static final int MAX_NUMBER_BEEPS = 3;

    // Note: Period of every haptic timer task
    private static final long BASE_PERIOD_MS = 500;

    // Note: Time to start the audio URGENT RESPONSE
    private static final long START_UR_CALL_AUDIO_MS = 9000;

    // Friendly note: Controls when the counter gets refreshed.
    private static final long COUNTDOWN_INTERVAL = 100;

    // Length of a single vibration.
    private static final long HAPTIC_DURATION_MS = 500;

    // Milliseconds remaining field that starts at no countdown.
    private static final long NO_COUNTDOWN = -1;

    private final Context mContext;
    private final IConfigurationStorage mConfigurationStorage;
    private final IFiveStarCallHelper mFiveStarCallHelper;
    private final Handler mHandler;
    private final HandlerThread mHandlerThread;
    private final IFiveStarAudioHelper mFiveStarAudioHelper;
    private Timer hapticTimer;

    private CountDownTimer mCountDownTimer;
    private boolean mInProgress;

    // Number beeps sent.
    private int numBeeps = 0;

    // Milliseconds left on the timer.
    private long mMillisecondsRemaining = NO_COUNTDOWN;

    CallCountdown(Context context, IConfigurationStorage configurationStorage, IFiveStarCallHelper fiveStarCallHelper,
                  Handler handler, HandlerThread handlerThread, IFiveStarAudioHelper urgentResponseAlert) {
        Assert.notNull(configurationStorage, fiveStarCallHelper, handler, handlerThread, urgentResponseAlert, context);
        mConfigurationStorage = configurationStorage;
        mFiveStarCallHelper = fiveStarCallHelper;
        mHandler = handler;
        mHandlerThread = handlerThread;
        mFiveStarAudioHelper = urgentResponseAlert;
        mContext = context;
    }

    @Override
    public void shutdown() {
        trace();
        // Set before quitting so getSecondsRemaining reports 0 at once; quitSafely still runs
        // messages already due.
        mMillisecondsRemaining = NO_COUNTDOWN;
        mHandlerThread.quitSafely();
        cancelHapticTimer();
    }

    @Override
    @SuppressWarnings("PMD.NPathComplexity")
    public void start(boolean playCountdownAudio, ICountdownObserver observer) {
        trace();
        // The cue timer limit comes from LivelyConfig, while the CountDownTimer length below comes
        // from mConfigurationStorage.
        final long countdownMs = LivelyConfig.getInstance().getLivelyApplicationSettings().getCallCountdown();
        mHandler.post(() -> {

            // A restart cancels the previous CountDownTimer so only one reports ticks.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }

            /*
            Friendly note: A timer with the delay set to zero and will just be used to execute the haptic and audio feedback cues
            */
            hapticTimer = new Timer();

            // Delay 0 makes the first run happen at once with msPassed 0, so the first vibration
            // starts immediately.
            hapticTimer.scheduleAtFixedRate(new TimerTask() {

                /* Friendly note: This is the time passed so far since the countdown started.
                It starts at zero and is increased by one period every cycle.
                It is used to trigger the cues at given times.
                The timer is cancelled once this value reaches the countdown time. */
                long msPassed = 0;

                @Override
                public void run() {
                    /* Attention: Order matters*/

                    if (msPassed >= countdownMs) { //timer reached its limit
                        cancelHapticTimer();
                        return;
                    }

                    if (msPassed % AUDIO_HAPTIC_PERIOD_MS == 0) { //check if it's time to fire an alert, this case period equals to 1.5 seconds
                        if (playCountdownAudio) { //audio cues requested?
                            playAudio();
                        }
                        playHaptic();
                    }

                    /* Friendly note: This plays the Urgent Response audio with a 9 seconds delay from the moment the countdown starts.
                    (Urgent Response is the long voice response asset). */
                    if (playCountdownAudio && msPassed == START_UR_CALL_AUDIO_MS) {
                        mFiveStarAudioHelper.playCallingUrgentResponseNow();
                    }

                    // Advanced last so every check above sees the time at the start of this run.
                    msPassed += BASE_PERIOD_MS;
                }

                private void playHaptic() {
                    // Android S and later reach the vibrator through VibratorManager.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //check for new generation haptic capability
                        final VibratorManager vibratorManager = (VibratorManager)mContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                        final Vibrator vibrator = vibratorManager.getDefaultVibrator();

                        //noinspection ConstantConditions
                        vibrator.vibrate(VibrationEffect.createOneShot(HAPTIC_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        final Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);

                        //noinspection ConstantConditions, deprecation  --  This is here for generations older than the S Android edition
                        vibrator.vibrate(HAPTIC_DURATION_MS);
                    }
                }

                private void playAudio() {
                    /* Beeps only start after the buffer time and are limited in number. */
                    synchronized (CallCountdown.this) {
                        if (TIME_BEEPS_BUFFER_MS <= msPassed && numBeeps <= MAX_NUMBER_BEEPS) {
                            mFiveStarAudioHelper.playUrgentResponseNowBeep();
                            numBeeps++;
                        }
                    }
                }

            }, 0, BASE_PERIOD_MS);

            // Runs 260 ms longer than the configured countdown; 10000 ms configured gives 10260.
            final long countdownDurationMs = mConfigurationStorage.getLivelyApplicationSettings().getCallCountdown() + 260;
            mCountDownTimer = new CountDownTimer(countdownDurationMs, COUNTDOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mFiveStarCallHelper.sendCallDelay(millisUntilFinished);
                    mMillisecondsRemaining = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    // State is cleared before notifying so the observer already sees inProgress()
                    // as false.
                    mCountDownTimer = null;
                    mInProgress = false;
                    mMillisecondsRemaining = NO_COUNTDOWN;

                    observer.onComplete();
                    // Friendly note: Stops the haptic and audio cues once the countdown finishes
                    cancelHapticTimer();
                }
            };

            // Reports the full duration before the first tick arrives.
            mFiveStarCallHelper.sendCallDelay(countdownDurationMs);
            mCountDownTimer.start();
            mInProgress = true;
            mMillisecondsRemaining = countdownDurationMs;
        });

        // Set on the caller's thread so inProgress() is true before the posted block runs.
        mInProgress = true;
    }

    @Override
    public void cancel() {
        trace();
        // Posted on the same handler, so it runs after any start posted earlier and undoes it.
        mHandler.post(() -> {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }

            mInProgress = false;
            mMillisecondsRemaining = NO_COUNTDOWN;

            // Friendly note: Serves the purpose of NOT having a loose haptic feedback after the countdown is cancelled
            cancelHapticTimer();
        });
    }

    @Override
    public boolean inProgress() {
        return mInProgress;
    }

    @Override
    public int getSecondsRemaining() {
        // Truncates toward zero: 10260 ms gives 10, and NO_COUNTDOWN gives 0.
        return (int)TimeUnit.MILLISECONDS.toSeconds(mMillisecondsRemaining);
    }

    /**
     * Called from the cue timer thread, the handler thread and shutdown; it also resets the beep
     * count for the next countdown.
     */
    private synchronized void cancelHapticTimer() {
        if (hapticTimer != null) {
            hapticTimer.cancel();
            hapticTimer = null;
        }

        // Friendly note: Reset the beep count
        numBeeps = 0;
    }
}
