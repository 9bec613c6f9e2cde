/*
 * Asks the user to exempt the app from battery optimization, then moves on to MainActivity once
 * the exemption holds. The button opens the system request dialog for this package. On each
 * resume, permissionsGranted asks OnboardingHelper whether the exemption is in place and, if so,
 * starts MainActivity and finishes. Coming back from the dialog therefore advances the flow
 * without another tap. If no activity can handle the request, the device is marked incapable in
 * preference storage and the check is run at once. The spoken prompt plays only on resumes before
 * the first pause.
 */
package com.prireria.lively.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.MainActivity;
import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper;
import com.prireria.lively.databinding.ActivityGrantIgnoreBatteryOptimizationPermissionBinding;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.utilities.AudioHelper;
import com.prireria.lively.utilities.IAudioHelper;
import com.prireria.logging.ILoggable;

/**
 * This view displays the ignore battery settings permission window.
 */
public class GrantIgnoreBatteryPermissionActivity extends
        AdobeAnalyticsActivityBaseClass
        {
    /**
     * An anonymous ILoggable gives this class the logging methods without the activity
     * implementing the interface itself.
     */
    private final ILoggable log = new ILoggable() {};
    private IPreferenceStorage mPreferenceStorage;
    private OnboardingHelper mOnboardingHelper;
    private IAudioHelper mAudioHelper;
    /**
     * This becomes true at the first onPause. After the user returns from the system dialog, the
     * prompt is not played again.
     */
    private boolean audioPlayed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        log.trace();
        super.onCreate(savedInstanceState);
        mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage();
        mAudioHelper = new AudioHelper(this);
        mOnboardingHelper = new OnboardingHelper(this);

        final ActivityGrantIgnoreBatteryOptimizationPermissionBinding binding = DataBindingUtil.setContentView(
                this, R.layout.activity_grant_ignore_battery_optimization_permission);
        Button allowButton = binding.grantIgnoreBatteryOptimizationPermissionsLayout.
                onboardingButton;

        binding.grantIgnoreBatteryOptimizationPermissionsLayout.toolbar.setScreenName(
                getString(R.string.run_in_background_screen_name));

        allowButton.setOnClickListener(v -> {
            log.trace();
            // The event is sent before the launch, so it is recorded even when the launch throws.
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.continueForRunInBackGround());
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package URI names this app, so the dialog asks about this app alone.
            intent.setData(Uri.parse("package:" + getPackageName()));
            try
            {
                startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                log.warn("Device does not support ignoring battery optimizations");
                // A device without this dialog can't grant the exemption: it is marked incapable,
                // and permissionsGranted moves on.
                mPreferenceStorage.setIsDeviceIncapableOfIgnoringBatteryOptimization(true);
                // The boolean result is not used here, and the method navigates only if the helper
                // reports the exemption.
                permissionsGranted();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        log.trace();
    }

    @Override
    protected void onResume()
    {
        log.trace();
        // Sent on every resume, including each return from the system dialog.
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.runInBackGround());
        super.onResume();

        // When this returns true, MainActivity has already been started and this activity is
        // finishing, so no audio plays.
        if (!permissionsGranted())
        {
            if (mAudioHelper != null && !audioPlayed)
            {
                mAudioHelper.playOnboardingAudioFile(R.raw.allow_run_in_background);
            }
        }
    }

    @Override
    protected void onPause()
    {
        log.trace();
        mAudioHelper.stopAudio();
        // This is set on every pause, not only after audio actually played.
        audioPlayed = true;

        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        log.trace();
        mAudioHelper.shutdown();
        super.onDestroy();
    }

    /**
     *
     * Checks whether running in background is allowed and, if so, moves on to the MainActivity.
     * @return if the permission has been granted.
     */
    private boolean permissionsGranted()
    {
        log.trace();
        boolean permissionsGranted = false;
        // The answer rests entirely on OnboardingHelper, the same check the onboarding states use
        // to skip this screen.
        if(mOnboardingHelper.isIgnoringBatteryOptimizations())
        {
            log.debug("Ignoring battery optimization granted by user");
            permissionsGranted = true;
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(
                    R.anim.slide_left_right_in, R.anim.slide_left_right_out);
            // Finishing removes this screen, so Back from MainActivity does not return here.
            finish();
        }
        return permissionsGranted;
    }
}
