/*
 * Shows the success screen after a firmware update by reusing the firmware update layout with its
 * progress views hidden and a done button that closes the dialog. Creating the view records a view
 * and a success event in analytics. A sound plays each time the fragment resumes and stops on
 * pause, and the audio helper created with the view is shut down when the view is destroyed.
 */
package com.prireria.lively.firmwareupdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.R;
import com.prireria.lively.databinding.FragmentFirmwareUpdateBinding;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.lively.utilities.AudioHelper;
import com.prireria.lively.utilities.IAudioHelper;

public class FirmwareUpdateCompleteDialogFragment extends FullscreenDialogFragment
{
    /**
     * Created in onCreateView only when binding succeeds and released in onDestroyView; the null
     * checks in the other callbacks cover the times it does not exist.
     */
    private IAudioHelper mAudioHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        trace();
        Analytics.trackView(ViewLabel.FirmwareUpdateSuccess);
        Analytics.trackEvent(Category.UserFlow, Action.FirmwareUpdateSuccessful);

        // Stays null if inflation yields no binding, in which case no views are set up and no
        // audio helper is created.
        View contentView = null;
        FragmentFirmwareUpdateBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_firmware_update, container, false);
        if (binding != null)
        {
            contentView = binding.getRoot();

            TextView firmwareUpdateTitleText = binding.firmwareUpdateTitleText;
            ProgressBar firmwareUpdateProgressBar = binding.firmwareUpdateProgressBar;
            TextView firmwareUpdatePercentText = binding.firmwareUpdatePercentText;
            TextView firmwareUpdateTimeRemainingText = binding.firmwareUpdateTimeRemainingText;
            TextView firmwareUpdateSubtitleText = binding.firmwareUpdateSubtitleText;
            TextView firmwareUpdateDescriptionText = binding.firmwareUpdateDescriptionText;
            Button firmwareUpdateDoneButton = binding.firmwareUpdateDoneButton;

            firmwareUpdateTitleText.setText(getString(R.string.firmware_update_successful_title));
            // The same layout also serves the in-progress screen, so the progress bar, percent and
            // time-remaining views are hidden here.
            firmwareUpdateProgressBar.setVisibility(View.GONE);
            firmwareUpdatePercentText.setVisibility(View.GONE);
            firmwareUpdateTimeRemainingText.setVisibility(View.GONE);
            firmwareUpdateSubtitleText.setText(getString(R.string.firmware_update_successful_subtitle));
            firmwareUpdateDescriptionText.setText(getString(R.string.firmware_update_successful_description));
            firmwareUpdateDoneButton.setVisibility(View.VISIBLE);
            firmwareUpdateDoneButton.setOnClickListener((view) -> {
                trace();
                dismiss();
            });

            // Built from the inflated view's context, in step with the view's lifetime.
            mAudioHelper = new AudioHelper(contentView.getContext());
        }

        return contentView;
    }

    @Override
    public void onResume()
    {
        trace();
        super.onResume();

        if (mAudioHelper != null)
        {
            mAudioHelper.playAudioFile(R.raw.firmware_update_success);
        }
    }

    @Override
    public void onPause()
    {
        trace();
        super.onPause();

        if (mAudioHelper != null)
        {
            mAudioHelper.stopAudio();
        }
    }

    @Override
    public void onDestroyView()
    {
        trace();
        super.onDestroyView();

        // Shut down and nulled so the helper is not reused once its view is gone; a new view
        // creates a fresh one.
        if (mAudioHelper != null)
        {
            mAudioHelper.shutdown();
            mAudioHelper = null;
        }
    }
}
