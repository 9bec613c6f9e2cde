/*
 * Shows a full-screen progress dialog during a firmware update and moves it through four stages:
 * preparing, rebooting, transferring data and reconnecting. Stage callbacks from outside switch
 * the views on the activity's UI thread. Transfer updates only store the current block, the total
 * blocks and a time estimate in fields. A self-reposting runnable on a main-looper handler reads
 * those fields every half second to redraw the bar, percentage and remaining time. The loop
 * started by the first transfer update runs until a later stage or onPause stops it, and the
 * estimate comes from the average time per block since the first recorded block.
 */
package com.prireria.lively.firmwareupdate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.prireria.lively.R;
import com.prireria.lively.databinding.FragmentFirmwareUpdateBinding;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.tracking.ViewLabel;

import java.util.concurrent.TimeUnit;

public class FirmwareUpdateInProgressDialogFragment extends FullscreenDialogFragment
{
    /**
     * Scale for percentages and the fixed maximum of the bar once the transfer is complete.
     */
    private static final float MAX_PERCENT = 100;
    /**
     * Blocks that must be counted before the remaining time is estimated; below this the estimate
     * stays 0 and the time text is hidden.
     */
    private static final int MINIMUM_NUMBER_OF_BLOCKS_RECORDED = 200;
    /**
     * Delay between redraws of the transfer loop.
     */
    private static final long PROGRESS_UPDATE_INTERVAL_IN_MILLISECONDS = 500;

    /**
     * Wall-clock time of the first transfer update; 0 means no block has been recorded yet.
     */
    private long mStartTransferTimeInMilliseconds;
    /**
     * Blocks counted from mStartBlock through mCurrentBlock inclusive, used as the divisor of the
     * per-block average.
     */
    private int mNumberOfBlocksRecorded;
    private int mStartBlock;
    private int mCurrentBlock;
    private int mTotalBlocks;
    /**
     * Estimated milliseconds left; 0 means no estimate yet, which hides the time text.
     */
    private long mTimeRemaining;

    private String mPreparingUpdateSubtitle;
    private String mRebootingDeviceSubtitle;
    private String mTransferringDataSubtitle;
    private String mReconnectingDeviceSubtitle;
    private String mPercentFormat;
    private String mTimeRemainingFormat;

    /**
     * Non-null only while the redraw loop is scheduled; startProgressHandler and
     * stopProgressHandler test it to decide whether to start or cancel.
     */
    private Handler mProgressHandler;
    private Runnable mProgressUpdateRunnable;

    private ProgressBar mProgressBar;
    private TextView mPercentText;
    private TextView mTimeRemainingText;
    private TextView mSubtitleText;

    public FirmwareUpdateInProgressDialogFragment()
    {
        mStartTransferTimeInMilliseconds = 0;
        mNumberOfBlocksRecorded = 0;

        mStartBlock = 0;
        mCurrentBlock = 0;
        mTotalBlocks = 100; // Initialize relative percentage
        mTimeRemaining = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        trace();

        Analytics.trackView(ViewLabel.FirmwareUpdateInProgress);
        Analytics.trackEvent(Category.UserFlow, Action.FirmwareUpdateStarted);

        // Inflate the layout for this fragment
        FragmentFirmwareUpdateBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_firmware_update, container, false);

        View root = null;
        if (binding != null)
        {
            root = binding.getRoot();

            TextView firmwareUpdateTitleText = binding.firmwareUpdateTitleText;
            mProgressBar = binding.firmwareUpdateProgressBar;
            mPercentText = binding.firmwareUpdatePercentText;
            mTimeRemainingText = binding.firmwareUpdateTimeRemainingText;
            mSubtitleText = binding.firmwareUpdateSubtitleText;
            TextView firmwareUpdateDescriptionText = binding.firmwareUpdateDescriptionText;
            Button firmwareUpdateOkButton = binding.firmwareUpdateOkButton;

            // Loaded once here so the runnable and the stage callbacks can reuse them without
            // repeated resource lookups.
            mPreparingUpdateSubtitle = getString(R.string.firmware_update_preparing_subtitle);
            mRebootingDeviceSubtitle = getString(R.string.firmware_update_rebooting_subtitle);
            mTransferringDataSubtitle = getString(R.string.firmware_update_transferring_subtitle);
            mReconnectingDeviceSubtitle = getString(R.string.firmware_update_reconnecting_subtitle);

            mPercentFormat = getString(R.string.firmware_update_percent_complete);
            mTimeRemainingFormat = getString(R.string.firmware_update_time_remaining);

            firmwareUpdateTitleText.setText(getString(R.string.firmware_update_title));

            mProgressBar.setVisibility(View.VISIBLE);
            mPercentText.setVisibility(View.GONE);
            mTimeRemainingText.setVisibility(View.GONE);
            mSubtitleText.setText(mPreparingUpdateSubtitle);

            firmwareUpdateDescriptionText.setText(getString(R.string.firmware_update_description));

            firmwareUpdateOkButton.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onPause()
    {
        trace();

        super.onPause();
        // Cancels the redraw loop while paused; the next transfer update starts it again.
        stopProgressHandler();
    }

    public void onPreparingFirmwareUpdate()
    {
        trace();

        // The loop is cancelled first so a pending redraw cannot overwrite the indeterminate bar
        // with transfer progress.
        stopProgressHandler();

        // Runs on the activity's UI thread; nothing is shown if the fragment has no activity.
        runOnUiThread(() -> {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setIndeterminate(true);
            mPercentText.setVisibility(View.GONE);
            mTimeRemainingText.setVisibility(View.GONE);
            mSubtitleText.setText(mPreparingUpdateSubtitle);
        });
    }

    public void onFirmwarePreparationComplete()
    {
        trace();

        // Same order as in onPreparingFirmwareUpdate: stop the loop before switching to the
        // rebooting subtitle.
        stopProgressHandler();

        runOnUiThread(() -> {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setIndeterminate(true);
            mPercentText.setVisibility(View.GONE);
            mTimeRemainingText.setVisibility(View.GONE);
            mSubtitleText.setText(mRebootingDeviceSubtitle);
        });
    }

    /**
     * Only stores values and keeps the loop alive; the views change at the next redraw, e.g. block
     * 50 of 200 shows 25 percent.
     */
    public void onFirmwareTransferUpdate(int currentBlock, int totalBlocks)
    {
        trace();

        mCurrentBlock = currentBlock;
        mTotalBlocks = totalBlocks;

        // Must run before the estimate, which divides by the block count this updates.
        recordBlockTransferred();
        mTimeRemaining = getTimeRemainingOfFirmwareTransfer(mCurrentBlock, mTotalBlocks);
        // Has no effect while the loop is already running.
        startProgressHandler();
    }

    public void onFirmwareTransferComplete()
    {
        trace();

        // Stops the loop so it cannot redraw partial progress over the completed state.
        stopProgressHandler();

        runOnUiThread(() -> {
            // Fixed at 100 percent regardless of the last block counts.
            int progress = (int)MAX_PERCENT;

            // Display percentage to UI
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setIndeterminate(false);
            mProgressBar.setProgress(progress);
            mProgressBar.setMax((int)MAX_PERCENT);
            mPercentText.setVisibility(View.VISIBLE);
            mPercentText.setText(getString(R.string.firmware_update_percent_complete, progress));
            mTimeRemainingText.setVisibility(View.GONE);
            mSubtitleText.setText(mReconnectingDeviceSubtitle);
        });
    }

    /**
     * The first call fixes the start time and block; every call then recounts inclusively, e.g.
     * start block 10 and current block 209 give 200.
     */
    private void recordBlockTransferred()
    {
        trace();

        if (mStartTransferTimeInMilliseconds == 0)
        {
            mStartTransferTimeInMilliseconds = System.currentTimeMillis();
            mStartBlock = mCurrentBlock;
        }

        mNumberOfBlocksRecorded = mCurrentBlock - mStartBlock + 1;
    }

    private boolean hasReliableNumberOfBlocksRecorded()
    {
        trace();

        return mNumberOfBlocksRecorded >= MINIMUM_NUMBER_OF_BLOCKS_RECORDED;
    }

    /**
     * Average time per block since the start, times the blocks left. Example: 200 blocks in 40000
     * ms give 200 ms each; at block 209 of 1000, 791 blocks left give 158200 ms. Returns 0 until
     * enough blocks are counted.
     */
    private long getTimeRemainingOfFirmwareTransfer(int currentBlock, int totalBlocks)
    {
        trace();

        long timeRemaining = 0;

        if (hasReliableNumberOfBlocksRecorded())
        {
            long lapsedTime = System.currentTimeMillis() - mStartTransferTimeInMilliseconds;
            double averageTimeToTransferBlock = (double)lapsedTime / (double)mNumberOfBlocksRecorded;

            int totalBlocksRemaining = totalBlocks - currentBlock;
            double timeRemainingInMilliseconds = averageTimeToTransferBlock * totalBlocksRemaining;
            timeRemaining = (long)timeRemainingInMilliseconds;
        }

        return timeRemaining;
    }

    private void initializeUpdateProgressRunnable()
    {
        trace();

        // Created once and reused, so removeCallbacks in stopProgressHandler matches the same
        // instance that was posted.
        if (mProgressUpdateRunnable == null)
        {
            mProgressUpdateRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    // Runs on the main looper, so views are touched directly.
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setIndeterminate(false);
                    mProgressBar.setProgress(mCurrentBlock);
                    mProgressBar.setMax(mTotalBlocks);

                    mPercentText.setVisibility(View.VISIBLE);
                    // Float arithmetic before the cast truncates, e.g. 199 of 200 blocks shows 99,
                    // not 100.
                    mPercentText.setText(String.format(
                            mPercentFormat,
                            (int)((MAX_PERCENT * mCurrentBlock) / mTotalBlocks)));

                    if (mTimeRemaining > 0)
                    {
                        mTimeRemainingText.setVisibility(View.VISIBLE);
                        // Whole minutes and the leftover seconds, e.g. 158200 ms gives 2 and 38.
                        mTimeRemainingText.setText(String.format(
                                mTimeRemainingFormat,
                                TimeUnit.MILLISECONDS.toMinutes(mTimeRemaining),
                                TimeUnit.MILLISECONDS.toSeconds(mTimeRemaining) % TimeUnit.MINUTES.toSeconds(1)));
                    }
                    else
                    {
                        // INVISIBLE rather than GONE keeps the layout from shifting when the
                        // estimate appears.
                        mTimeRemainingText.setVisibility(View.INVISIBLE);
                    }

                    mSubtitleText.setText(mTransferringDataSubtitle);

                    // Self-reposting loop. It keeps running until removeCallbacks is called.
                    // stopProgressHandler may null the handler from another thread meanwhile.
                    Handler handler = mProgressHandler;
                    if (handler != null)
                    {
                        handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL_IN_MILLISECONDS);
                    }
                }
            };
        }
    }

    private void startProgressHandler()
    {
        trace();

        // Only a call made while no loop is running creates the handler and posts the runnable.
        // Later calls leave the running loop to pick up the new field values.
        if (mProgressHandler == null)
        {
            initializeUpdateProgressRunnable();

            // A new handler on each start; the immediate post draws at once and each run reposts
            // itself after the interval.
            mProgressHandler = new Handler(Looper.getMainLooper());
            mProgressHandler.post(mProgressUpdateRunnable);
        }
    }

    private void stopProgressHandler()
    {
        trace();

        if (mProgressHandler != null)
        {
            // Removes the pending repost; clearing the field lets the next startProgressHandler
            // begin a new loop.
            mProgressHandler.removeCallbacks(mProgressUpdateRunnable);
            mProgressHandler = null;
        }
    }

    private void runOnUiThread(Runnable runnable)
    {
        trace();

        // Returns without running anything when the fragment is not attached.
        FragmentActivity activity = getActivity();
        if (activity != null)
        {
            activity.runOnUiThread(runnable);
        }
    }
}
