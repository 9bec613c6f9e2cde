/*
 * Shows the final onboarding screen. Creating it persists the setup-complete flag, each resume
 * logs the view to three analytics channels and plays a success sound, and pausing stops the
 * sound. The audio helper is created in onCreate and used through pause and destroy, so it must
 * exist before those callbacks run. Back navigation is swallowed, leaving the button, which opens
 * the main screen, as the way forward.
 */
package com.prireria.lively.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.MainActivity;
import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper;
import com.prireria.lively.databinding.ActivitySetupIsCompleteBinding;
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.lively.utilities.AudioHelper;
import com.prireria.lively.utilities.IAudioHelper;
import com.prireria.logging.ILoggable;

public class SetupCompleteActivity extends AdobeAnalyticsActivityBaseClass implements ILoggable {
    /**
     * Set in onCreate and shut down in onDestroy; onResume, onPause and onDestroy all dereference
     * it.
     */
    private IAudioHelper mAudioHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trace();
        super.onCreate(savedInstanceState);

        final ActivitySetupIsCompleteBinding setupIsCompleteBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_setup_is_complete);
        setupIsCompleteBinding.setupIsCompleteLayout.toolbar.setScreenName(getString(R.string.setup_complete_screen_name));
        setupIsCompleteBinding.setupIsCompleteLayout.onboardingButton.setOnClickListener(view -> startMainActivity());

        // Mark setup as complete.
        DatabaseComponentFactory.getPreferenceStorage().setSetupIsCompleteStatus(true);

        mAudioHelper = new AudioHelper(this);
    }

    @Override
    protected void onResume() {
        trace();
        super.onResume();
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.setUpComplete());
        Analytics.trackView(ViewLabel.OnboardingComplete);
        FirebaseAnalyticsEventLogger.logOnboardingScreenView("complete");
        // The sound restarts on every resume because onPause stops it, so returning from the
        // background plays it again.
        mAudioHelper.playOnboardingAudioFile(R.raw.onboarding_success);
    }

    @Override
    protected void onPause() {
        trace();
        mAudioHelper.stopAudio();
        super.onPause();
    }

    @Override
    public void onDestroy(){
        trace();
        mAudioHelper.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, which keeps the back key from finishing this screen.
        trace();
        //Do not allow the back button to return to the preceding activities.
    }

    private void startMainActivity(){
        trace();
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.setUpCompleteInteraction());
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in this task, the activities
        // above it, this one included, are closed.
        startActivity(new Intent(SetupCompleteActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
