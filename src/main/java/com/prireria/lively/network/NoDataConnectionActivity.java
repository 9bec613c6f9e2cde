/*
 * Blocks onboarding while mobile data is off and finishes with RESULT_OK as soon as
 * DataUtil.isDataOn reports data on. The check runs in onResume and, between onStart and onStop,
 * on every airplane mode or connectivity broadcast. A button opens the system connectivity
 * controls, spoken instructions play once per instance, and back navigation is refused unless the
 * starting intent sets ALLOW_BACK_EXTRA.
 */
package com.prireria.lively.network;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;
import com.prireria.lively.databinding.ActivityNoDataConnectionBinding;
import com.prireria.lively.utilities.AudioHelper;
import com.prireria.lively.utilities.DataUtil;
import com.prireria.logging.ILoggable;

/**
 * An activity that prompts user to turn data on when no data is currently enabled.
 */
public class NoDataConnectionActivity extends AdobeAnalyticsActivityBaseClass implements ILoggable {
    /**
     * When this is true in the starting intent, back finishes with RESULT_CANCELED; when it is
     * absent or false, back does nothing.
     */
    public static final String ALLOW_BACK_EXTRA = "ALLOW_BACK";

    private IAirplaneModeReceiver mAirplaneModeReceiver;
    private IBroadcastReceiver mNetworkChangeReceiver;
    private AudioHelper mAudioHelper;
    /**
     * These are plain fields, so a recreated activity starts with the audio unplayed and reads
     * allowBack from its intent again.
     */
    private boolean audioPlayed = false;
    private boolean allowBack = false;

    /**
     * @see android.app.Activity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trace();
        super.onCreate(savedInstanceState);
        allowBack = getIntent().getBooleanExtra(NoDataConnectionActivity.ALLOW_BACK_EXTRA, false);
        mNetworkChangeReceiver = new DataConnectionChangeReceiver(this, this::checkCurrentNetworkState);
        mAirplaneModeReceiver = new AirplaneModeReceiver(this);
        mAudioHelper = new AudioHelper(this);

        initializeView();
    }

    /**
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
        trace();
        registerBroadcastReceiver();
    }

    /**
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        trace();
        unregisterBroadcastReceiver();
        super.onStop();
    }

    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        trace();

        // Re-checks on every resume because the receivers are unregistered while stopped, so a
        // change made in the settings screen is only seen here.
        if (DataUtil.isDataOn(this)) {
            continueWithOnbording();
        }

        if(mAudioHelper != null && !audioPlayed) {
            // Plays at most once per instance; pausing stops it, and a later resume does not
            // replay it.
            mAudioHelper.playOnboardingAudioFile(R.raw.instructions_turn_on_data_android10);
            audioPlayed = true;
        }
    }

    /**
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        trace();
        if(mAudioHelper != null) {
            mAudioHelper.stopAudio();
        }

        super.onPause();
    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
        trace();
        if(mAudioHelper != null) {
            mAudioHelper.shutdown();
        }
        super.onDestroy();
    }

    /**
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        trace();
        // super is not called, so with allowBack false the back press is swallowed and the screen
        // stays.
        if (allowBack) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            overridePendingTransition(R.anim.slide_left_right_in,R.anim.slide_left_right_out);
        }
    }

    private void initializeView() {
        trace();
        ActivityNoDataConnectionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_no_data_connection);
        binding.noDataConnectionLayout.onboardingButton.setOnClickListener((v) -> {
            trace();
            // API 29 and above show the internet connectivity panel; older versions open the full
            // settings screen, and returning from it passes through onResume's data check.
            if (Build.VERSION.SDK_INT >= 29) {
                startActivity(new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY));
            } else {
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        });
    }

    private void registerBroadcastReceiver() {
        trace();
        // The airplane flag is ignored; any change triggers a fresh data check.
        mAirplaneModeReceiver.register((isAirplaneModeOn) -> checkCurrentNetworkState());
        mNetworkChangeReceiver.register();
    }

    private void unregisterBroadcastReceiver() {
        trace();
        mAirplaneModeReceiver.unregister();
        mNetworkChangeReceiver.unregister();
    }

    private void checkCurrentNetworkState() {
        trace();
        if (DataUtil.isDataOn(this)) {
            continueWithOnbording();
        }
    }

    private void continueWithOnbording(){
        trace();
        // RESULT_OK tells the caller that data is on; the slide animation is the same one used
        // when back is allowed.
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.slide_left_right_in,R.anim.slide_left_right_out);
    }
}
