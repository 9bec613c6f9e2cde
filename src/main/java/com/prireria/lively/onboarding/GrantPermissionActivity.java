/*
 * Asks for every permission in Constants.getAllPermissions and moves to the terms and conditions
 * screen once all of them are granted. The button hands the request to PermissionRequestHelper.
 * checkPermissions runs on every resume and after each permission result. When
 * PermissionCheckHelper reports that every permission is held, it starts
 * TermsAndConditionsActivity and finishes. Back leaves with the reverse slide animation.
 */
package com.prireria.lively.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.constants.Constants;
import com.prireria.lively.databinding.ActivityGrantPermissionBinding;
import com.prireria.lively.permissions.PermissionCheckHelper;
import com.prireria.lively.permissions.PermissionRequestHelper;
import com.prireria.lively.termsandconditions.TermsAndConditionsActivity;
import com.prireria.lively.utilities.AudioHelper;
import com.prireria.lively.utilities.IAudioHelper;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.logging.ILoggable;

/**
 * This view displays the permission window.
 */
public class GrantPermissionActivity extends AdobeAnalyticsActivityBaseClass
        implements ILoggable
{
    private IPermissionCheckHelper mPermissionCheckHelper;
    private PermissionRequestHelper mPermissionRequestHelper;
    private IAudioHelper mAudioHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        trace();
        super.onCreate(savedInstanceState);

        ActivityGrantPermissionBinding activityGrantPermissionBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_grant_permission);

        Button allowButton = activityGrantPermissionBinding.grantPermissionsLayout.
                onboardingButton;

        // The lambda reads mPermissionRequestHelper when clicked, after onCreate has assigned it
        // below.
        allowButton.setOnClickListener(v -> mPermissionRequestHelper.requestPermissions(
                    Constants.getAllPermissions()));

        mPermissionCheckHelper = new PermissionCheckHelper(this);
        mPermissionRequestHelper = new PermissionRequestHelper(this);
        mAudioHelper = new AudioHelper(this);
    }

    @Override
    public void onBackPressed()
    {
        trace();
        // finish comes first, so the right-to-left transition applies to closing this screen.
        finish();
        overridePendingTransition(R.anim.slide_right_left_in, R.anim.slide_right_left_out);
    }

    @Override
    protected void onResume()
    {
        trace();
        super.onResume();

        // If the permissions were granted elsewhere, such as in system settings, returning here
        // moves on at once.
        checkPermissions();

        mAudioHelper.playOnboardingAudioFile(R.raw.allow_permission);
    }

    @Override
    protected void onPause()
    {
        trace();
        mAudioHelper.stopAudio();
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        trace();
        mAudioHelper.shutdown();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        trace();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper sees the result first, then checkPermissions queries the real grant state
        // rather than reading grantResults.
        mPermissionRequestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        checkPermissions();
    }

    /**
     *
     * Check permissions were granted and start terms and conditions view,
     * otherwise stay in same activity
     */
    private void checkPermissions()
    {
        trace();
        // Every listed permission must be granted; one missing keeps the user on this screen.
        boolean hasPermissions = mPermissionCheckHelper.arePermissionsGranted(
                Constants.getAllPermissions());

        if(hasPermissions)
        {
            startActivity(new Intent(this, TermsAndConditionsActivity.class));
            overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out);
            // Finishing means Back from the terms screen does not return here.
            finish();
        }
    }
}
