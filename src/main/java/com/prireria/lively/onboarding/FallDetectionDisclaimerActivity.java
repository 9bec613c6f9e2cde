/*
 * Shows the fall detection disclaimer and plays spoken instructions for it. Pressing the button
 * records in preference storage that the disclaimer was reviewed, then closes the screen. Audio
 * starts on every resume, stops on pause, and the helper is released on destroy.
 */
package com.prireria.lively.onboarding;

import android.os.Bundle;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.databinding.ActivityFallDetectionDisclaimerBinding;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.lively.utilities.AudioHelper;
import com.prireria.lively.utilities.IAudioHelper;
import com.prireria.logging.ILoggable;

/*
 *  This view displays the fall detection disclaimer information.
 */
public class FallDetectionDisclaimerActivity extends AdobeAnalyticsActivityBaseClass
        implements ILoggable
{
    private IAudioHelper mAudioHelper;
    private IPreferenceStorage mPreferenceStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        trace();
        super.onCreate(savedInstanceState);

        mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage();

        ActivityFallDetectionDisclaimerBinding activityFallDetectionDisclaimerBinding =
                DataBindingUtil.setContentView(this,
                        R.layout.activity_fall_detection_disclaimer);

        Button gotItButton = activityFallDetectionDisclaimerBinding
                .fallDetectionDisclaimerLayout.onboardingButton;

        gotItButton.setOnClickListener(v -> {
            // The flag is written before finish, so it is already stored when the screen closes.
            mPreferenceStorage.setFallDetectionDisclaimerReviewed();
            finish();
        });

        // onResume, onPause and onDestroy all use this helper without a null check, so it must be
        // created here, before the first onResume.
        mAudioHelper = new AudioHelper(this);
    }

    @Override
    protected void onResume()
    {
        trace();
        super.onResume();
        Analytics.trackView(ViewLabel.FallDetectionDisclaimer);
        // This runs on every resume, so coming back to the screen plays the instructions again.
        mAudioHelper.playAudioFile(R.raw.instructions_fall_detection_disclaimer);
    }

    @Override
    protected void onPause()
    {
        trace();
        mAudioHelper.stopAudio();

        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        trace();
        mAudioHelper.shutdown();
        super.onDestroy();
    }

    /**
     * Ignores the back button.
     */
    @Override
    public void onBackPressed()
    {
        // super is not called, so Back never closes the screen and the button is the only way out.
        trace();
    }
}
