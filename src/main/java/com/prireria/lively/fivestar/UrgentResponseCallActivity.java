/*
 * Drives a full-screen in-call screen that can show over the lock screen, switching which widgets
 * are visible as call-state callbacks arrive from FiveStarCallStateReceiver. The receiver exists
 * only between onResume and onPause. On each resume, updateUI reads the stored ApplicationStatus
 * and feeds the saved call state back to the receiver as a synthetic Intent, so the screen matches
 * a call that changed while it was hidden; with no call state it finishes. The user's place and
 * hang-up actions go either to the bound remote service's message sender or, for support calls,
 * straight to the SIP component. That component arrives asynchronously, so every use checks it for
 * null first.
 */
package com.prireria.lively.fivestar;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticPostOnboardingEvents;
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper;
import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.databinding.ActivityUrgentResponseCallBinding;
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger;
import com.prireria.lively.network.NetworkUtil;
import com.prireria.lively.onboarding.OnboardingHelper;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.ApplicationStatus;
import com.prireria.lively.remote.messaging.IRemoteServiceMessageSender;
import com.prireria.lively.remote.messaging.RemoteServiceBoundActivity;
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper;
import com.prireria.lively.remote.sip.ISipComponent;
import com.prireria.lively.remote.sip.SipComponentFactory;
import com.prireria.lively.telephony.CallTimer;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.lively.utilities.LayoutUtil;
import com.prireria.lively.utilities.LivelyAlertDialog;
import com.prireria.lively.views.IconButton;
import com.prireria.logging.ILoggable;

import java.util.concurrent.TimeUnit;

/**
 * In-Call screen for 5Star Support Call
 */
public class UrgentResponseCallActivity extends RemoteServiceBoundActivity implements FiveStarCallStateReceiver.ICallback, ILoggable {

    /**
     * Countdown progress, 0 to 100, computed by getProgress from each onCallDelayUpdate.
     */
    private ProgressBar mCallDelayProgressView;
    private TextView mCallDelayTimerTextView;
    private TextView mCallStateTextView;
    private TextView mCallTimerTextView;
    private ImageView mAgentImageView;
    private TextView mContactNameTextView;
    private Button mPlaceCallButton;
    private IconButton mHangupButton;
    private Button mCancelButton;
    private LinearLayout mBodyMessageLinearLayout;
    private LinearLayout mSpeakerLinearLayout;
    private SwitchCompat mSpeakerPhoneSwitch;
    private TextView mSpeakerPhoneDescriptionTextView;
    private AudioManager mAudioManager;
    /**
     * Shows elapsed call time in mCallTimerTextView; only onSipCallConnected starts it, and every
     * ending callback plus onPause stops it.
     */
    private CallTimer mFiveStarCallTimer;
    /**
     * Filled in by the SIP future's completion observer registered in onCreate; stays null until
     * that future completes, so readers must check it.
     */
    private ISipComponent mSipComponent;
    private IPreferenceStorage mPreferenceStorage;
    /**
     * Non-null only between onResume and onPause, and updateUI depends on that because it calls
     * onReceive on it directly.
     */
    private FiveStarCallStateReceiver mFiveStarCallStateReceiver;
    /**
     * Kept so onPause can dismiss a still-showing alert instead of leaving it attached to a paused
     * window.
     */
    private AlertDialog airPlaneModeAlertDialog;
    private OnboardingHelper mOnboardingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trace();
        super.onCreate(savedInstanceState);
        // From O_MR1 on, lock-screen display and screen wake use the Activity methods; older
        // releases get the same effects through window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            hideSystemBars();
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        Analytics.trackView(ViewLabel.FiveStarCall);
        ActivityUrgentResponseCallBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_urgent_response_call);
        mCallStateTextView = binding.callingFiveStar;
        mPlaceCallButton = binding.placeCallButton;
        mHangupButton = binding.hangupButton;
        mCancelButton = binding.cancelButton;
        mCallDelayTimerTextView = binding.delayTimer;
        mCallDelayProgressView = binding.delayProgress;
        mAgentImageView = binding.agentImage;
        mContactNameTextView = binding.contactName;
        mBodyMessageLinearLayout = binding.bodyMessage;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mSpeakerPhoneDescriptionTextView = binding.speakerPhoneDescription;
        mSpeakerPhoneSwitch = binding.speakerPhoneSwitch;
        mSpeakerLinearLayout = binding.speaker;
        // setChecked in setSpeakerPhoneState fires this listener only when the checked state
        // actually changes, and it then writes back the value just read from the AudioManager.
        mSpeakerPhoneSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (mAudioManager != null) {
                mAudioManager.setSpeakerphoneOn(isChecked);
            }
        });

        LinearLayout callStateLayout = binding.callStateBar;
        // The state bar's height is the action bar height plus the status bar height, so with the
        // system bars hidden it still covers the area they would occupy.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LayoutUtil.getActionBarHeight(this) + LayoutUtil.getStatusBarHeight(this)
        );

        callStateLayout.setLayoutParams(layoutParams);

        mCallTimerTextView = binding.callTimer;
        mFiveStarCallTimer = new CallTimer(this, mCallTimerTextView);
        mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage();

        // The observer may run after onCreate returns, so the setCallTimer call below can find
        // mSipComponent still null and skip setting the duration.
        SipComponentFactory.getSipFuture().registerCompletionObserver(sipComponent -> mSipComponent = sipComponent);

        mOnboardingHelper = new OnboardingHelper(this);

        // The first time this screen opens, it records the test-call-made milestone and sets the
        // stored flag, so later launches skip this step.
        if (!mOnboardingHelper.wasFiveStarTestCalled()) {
            ActivationMilestoneHelper.completeTestCallMade(this);
            mPreferenceStorage.setFiveStarTestCalled();
        }
        // Passing false starts the test-call-finished milestone; the ending callbacks later pass
        // true to complete it.
        setupMilestoneTestCallFinishedIfNeeded(false);
        setCallTimer();
        setSpeakerPhoneState();
    }

    private void hideSystemBars() {
        Window window = getWindow();
        // Drawing behind the system bars and then hiding them gives a full-screen layout that a
        // swipe can reveal only briefly.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An Intent with action "CallCancel" is handled like pressing the cancel button. The view
        // argument is not used by hangUpCall.
        if (intent != null){
            String intentAction = intent.getAction();
            debug("intentAction: " + intentAction);
            if (intentAction != null && intentAction.equals("CallCancel")) {
               hangUpCall(mCancelButton);
            }

        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trace();
        // The null check stops a second registration if onResume runs again without an onPause in
        // between.
        if (mFiveStarCallStateReceiver == null) {
            mFiveStarCallStateReceiver = new FiveStarCallStateReceiver(this, this);
            mFiveStarCallStateReceiver.register();
        }
        // updateUI must come after the receiver exists, because it calls onReceive on it.
        updateUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
        trace();
        // Clearing the field makes the next onResume create and register a new receiver.
        if (mFiveStarCallStateReceiver != null) {
            mFiveStarCallStateReceiver.unregister();
            mFiveStarCallStateReceiver = null;
        }

        if (airPlaneModeAlertDialog != null && airPlaneModeAlertDialog.isShowing()) {
            airPlaneModeAlertDialog.dismiss();
            airPlaneModeAlertDialog = null;
        }
        // Stopping the timer here means it runs again only when a callback restarts it after
        // resume.
        mFiveStarCallTimer.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        trace();
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public void onBackPressed() {
        trace();
        // Back only leaves the screen during a support call
        if (isSupportCall()) {
            finish();
            overridePendingTransition(R.anim.slide_right_left_in, R.anim.slide_right_left_out);
        }
    }

    @Override
    public void onEmergencyCall() {
        trace();
        // Each callback posts its UI work with runOnUiThread, which runs it at once when already
        // on the main thread and queues it otherwise.
        runOnUiThread(() -> {
            mCallStateTextView.setText(getString(R.string.telephony_calling));
            // An emergency call stops the timer but does not record the test-call-finished
            // milestone.
            mFiveStarCallTimer.stop();
            setContactNameEmergency();
            showCallInProgress();
        });
    }

    @Override
    public void onEmergencyCallFailure() {
        trace();
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_call_error);
            showCallEnded();
        });
    }

    @Override
    public void onSipCallStarting() {
        trace();
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_calling);
            setContactNameFiveStar();
            showCallInProgress();
        });
    }

    @Override
    public void onCallCancelled() {
        trace();
        runOnUiThread(() -> {
            // Cancelled and ending callbacks share one pattern: set the status text, stop the
            // timer, complete the test-call milestone if that step is in progress, then show the
            // matching layout.
            mCallStateTextView.setText(getString(R.string.telephony_call_cancelled));
            mFiveStarCallTimer.stop();
            setupMilestoneTestCallFinishedIfNeeded(true);
            showCallCancelled();
        });
    }

    @Override
    public void onCellularCallConnected() {
        trace();
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_call_connected);
            setContactNameFiveStar();
            showCallInProgress();
        });
    }

    @Override
    public void onCellularCallFailure() {
        trace();
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_call_error);
            mFiveStarCallTimer.stop();
            setupMilestoneTestCallFinishedIfNeeded(true);
            showCallEnded();
        });
    }

    @Override
    public void onCellularCallEnded() {
        trace();
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_call_ended);
            mFiveStarCallTimer.stop();
            setupMilestoneTestCallFinishedIfNeeded(true);
            showCallEnded();
        });
    }

    @Override
    public void onSipCallConnecting() {
        trace();
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_calling);
            setContactNameFiveStar();
            showCallInProgress();
        });
    }

    @Override
    public void onSipCallConnected() {
        trace();
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_call_connected);
            // Only a connected SIP call starts the elapsed-time timer and shows the hang-up button
            // and speaker controls.
            mFiveStarCallTimer.start();
            setContactNameFiveStar();
            showSipCallConnected();
        });
    }

    @Override
    public void onSipCallFailure() {
        trace();
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_call_error);
            mFiveStarCallTimer.stop();
            setupMilestoneTestCallFinishedIfNeeded(true);
            showCallEnded();
        });
    }

    @Override
    public void onSipCallEnded() {
        trace();
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_call_ended);
            mFiveStarCallTimer.stop();
            setupMilestoneTestCallFinishedIfNeeded(true);
            showCallEnded();
        });
    }

    @Override
    public void onCallConfirmation() {
        trace();
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_confirming);
            // The countdown text is formatted with 0 as placeholder until the first
            // onCallDelayUpdate supplies the remaining time.
            mCallDelayTimerTextView.setText(getString(R.string.telephony_countdown_text, 0));
            showCallConfirmation();
        });
    }

    @Override
    public void onUnactivatedCallConfirmation() {
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_confirming);
            // For unactivated accounts, the place-call button is relabelled and the contact shown
            // as emergency before the confirmation layout appears.
            mPlaceCallButton.setText(R.string.telephony_place_911_call);
            setContactNameEmergency();
            showUnactivatedCallConfirmation();
        });
    }

    @Override
    public void onCallCountdown() {
        trace();
        runOnUiThread(() -> {
            mCallStateTextView.setText(R.string.telephony_calling);
            mCallDelayTimerTextView.setText(getString(R.string.telephony_countdown_text, 0));
            showCallCountdown();
        });
    }

    @Override
    public void onCallDelayUpdate(long remainingTimeMs) {
        trace();
        // Remaining milliseconds are truncated to whole seconds and formatted on the calling
        // thread; getProgress then parses that same formatted string.
        String delaySeconds = getString(
                R.string.telephony_countdown_text,
                TimeUnit.MILLISECONDS.toSeconds(remainingTimeMs));

        runOnUiThread(() -> {
            mCallDelayProgressView.setProgress(getProgress(delaySeconds));
            mCallDelayTimerTextView.setText(delaySeconds);
        });
    }

    @Override
    public void onCloseActivity() {
        trace();
        // finish is called directly, without posting to the UI thread as the other callbacks do.
        finish();
    }

    public void setupMilestoneTestCallFinishedIfNeeded(boolean finishedTestCall) {
        trace();
        // Does nothing unless the onboarding test-call step is in progress; true completes the
        // finished milestone and false starts it.
        if (mOnboardingHelper.isTestCallStepInProgress()) {
            if (finishedTestCall) {
                ActivationMilestoneHelper.completeTestCallFinished(this);
            } else {
                ActivationMilestoneHelper.startTestCallFinished(this);
            }
        }
    }

    public void placeCall(View view) {
        trace();

        // Placing a call needs the remote service's message sender; when getMessageSender returns
        // null, the press only logs a warning.
        IRemoteServiceMessageSender messageSender = getMessageSender();
        if (messageSender != null) {
            FirebaseAnalyticsEventLogger.Companion.logConfirmationScreenPlaceCall();
            messageSender.callFiveStar();
        } else {
            warn("Unable to place call, no message sender.");
        }
    }

    public void hangUpCall(View view) {
        trace();
        // The cancel analytics event depends on whether onboarding setup was completed.
        if(!mPreferenceStorage.getOnboardingStatus().wasSetupComplete()){
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.testCallCancelInteractions());
        }else{
            AdobeExperiencePlatformHelper.sendEvent(AdobeAnalyticPostOnboardingEvents.INSTANCE.urCallCancelInteractions());
        }
        // A support call is hung up on the SIP component directly. If that is not ready yet, the
        // hang-up is queued on the SIP future. The screen finishes at once, without waiting for
        // the hang-up to take effect.
        if (isSupportCall()) {
            if (mSipComponent != null) {
                mSipComponent.hangup();
            } else {
                SipComponentFactory.getSipFuture().registerCompletionObserver(sipComponent -> sipComponent.hangup());
            }
            finish();
        } else {
            // Other calls are ended through the remote service, and the screen stays open so the
            // resulting ending callbacks can update it.
            IRemoteServiceMessageSender messageSender = getMessageSender();
            if (messageSender != null) {
                FirebaseAnalyticsEventLogger.Companion.logConfirmationScreenCancelCall();
                messageSender.endFiveStarCall();
            } else {
                warn("Unable to end call, no message sender.");
            }
        }
    }

    private void updateUI() {
        trace();
        ApplicationStatus applicationStatus = mPreferenceStorage.getApplicationStatus();
        String fiveStarCallState = applicationStatus.getFiveStarCallState();

        // The airplane-mode alert is skipped only when a stored call state exists and is one of
        // the two emergency states. For example, airplane mode plus EMERGENCY_CALL shows no alert,
        // while airplane mode with no stored state shows it.
        if (NetworkUtil.isAirplaneModeOn(this) && !(applicationStatus.hasFiveStarCallState() && isEmergencyCall(fiveStarCallState))) {
            showAirplaneModeAlert();
        }

        if (applicationStatus.hasFiveStarCallState()) {
            debug("Current 5Star call state: " + fiveStarCallState);
            // The stored state string is used as the Intent action, so the receiver handles it
            // like a live broadcast and the matching layout is redrawn.
            mFiveStarCallStateReceiver.onReceive(this, new Intent(fiveStarCallState));
            setCallTimer();
            setContactName();
            setSpeakerPhoneState();
        } else if (isSupportCall()) {
            // A support call with no stored five-star state is replayed as SIP_CALL_CONNECTED,
            // which also restarts the timer through onSipCallConnected.
            mFiveStarCallStateReceiver.onReceive(this, new Intent("com.prireria.lively.fivestar.broadcast.SIP_CALL_CONNECTED"));
            setCallTimer();
            setContactNameSupport();
            setSpeakerPhoneState();
        } else {
            debug("No current 5Star call state.");
            // With neither a stored call state nor a support call, there is nothing to show, so
            // the screen closes.
            finish();
        }
    }

    private void setCallTimer() {
        trace();
        // Restores elapsed time from the SIP component so the timer continues rather than
        // restarting at zero; skipped while the component is not yet available.
        if (mSipComponent != null) {
            mFiveStarCallTimer.setCallDuration(mSipComponent.getCallDuration());
        }
    }

    private void setContactName() {
        trace();
        // Accounts with an active subscription show the urgent-response contact name; all others
        // show the emergency contact.
        if (isFiveStarSubscriptionActive()) {
            setContactNameFiveStar();
        } else {
            setContactNameEmergency();
        }
    }

    private boolean isFiveStarSubscriptionActive() {
        return mPreferenceStorage.getAccountStatus().isFiveStarSubscriptionActive();
    }

    private void setContactNameSupport() {
        trace();
        mContactNameTextView.setText(R.string.telephony_contact_name_support);
    }

    private void setContactNameFiveStar() {
        trace();
        mContactNameTextView.setText(R.string.telephony_contact_name_urgent_response);
    }

    private void setContactNameEmergency() {
        trace();
        mContactNameTextView.setText(R.string.telephony_contact_name_emergency);
    }

    private void setSpeakerPhoneState() {
        trace();
        // Syncs the switch to the current audio route, which may have changed while this screen
        // was paused.
        if (mAudioManager != null) {
            mSpeakerPhoneSwitch.setChecked(mAudioManager.isSpeakerphoneOn());
        }
    }

    private void showAirplaneModeAlert() {
        trace();
        // The dialog cannot be cancelled, so the user must pick a button, and both buttons finish
        // this screen.
        airPlaneModeAlertDialog = LivelyAlertDialog.createDefaultThemedAlertDialog(this)
                .setTitle(getString(R.string.telephony_airplane_mode_alert_title))
                .setMessage(getString(R.string.telephony_airplane_mode_alert_message))
                .setPositiveButton(getString(R.string.ok), (dialog, id) -> finish())
                .setNegativeButton(getString(R.string.settings), (dialog, id) -> {
                    Intent airplaneIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    // The settings screen opens with FLAG_ACTIVITY_CLEAR_TOP and this screen
                    // finishes, so returning from settings does not come back here.
                    airplaneIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(airplaneIntent);
                    finish();
                })
                .setCancelable(false)
                .setIcon(R.drawable.ic_warning)
                .show();
    }

    private boolean isEmergencyCall(String fiveStarCallState) {
        trace();
        // Only these two action strings count as emergency; any other state, including the SIP and
        // cellular ones, does not.
        return fiveStarCallState.equals("com.prireria.lively.fivestar.broadcast.EMERGENCY_CALL")
                || fiveStarCallState.equals("com.prireria.lively.fivestar.broadcast.EMERGENCY_CALL_FAILURE");
    }


    /**
     * Each show method sets the visibility of every managed widget, so the result does not depend
     * on which layout came before. INVISIBLE keeps a widget's space, while GONE removes it from
     * the layout.
     */
    private void showCallConfirmation() {
        trace();
        runOnUiThread(() -> {
            trace();
            mCallDelayTimerTextView.setVisibility(View.INVISIBLE);
            mCallDelayProgressView.setVisibility(View.INVISIBLE);
            mCallTimerTextView.setVisibility(View.GONE);
            mPlaceCallButton.setVisibility(View.VISIBLE);
            mHangupButton.setVisibility(View.INVISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mAgentImageView.setVisibility(View.VISIBLE);
            mSpeakerPhoneDescriptionTextView.setVisibility(View.INVISIBLE);
            mSpeakerPhoneSwitch.setVisibility(View.INVISIBLE);
            mSpeakerLinearLayout.setVisibility(View.INVISIBLE);
            mBodyMessageLinearLayout.setVisibility(View.GONE);
        });
    }

    /**
     * Same as the confirmation layout except the speaker row is removed and the body message is
     * shown.
     */
    private void showUnactivatedCallConfirmation() {
        trace();
        runOnUiThread(() -> {
            trace();
            mCallDelayTimerTextView.setVisibility(View.INVISIBLE);
            mCallDelayProgressView.setVisibility(View.INVISIBLE);
            mCallTimerTextView.setVisibility(View.GONE);
            mPlaceCallButton.setVisibility(View.VISIBLE);
            mHangupButton.setVisibility(View.INVISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mAgentImageView.setVisibility(View.VISIBLE);
            mSpeakerPhoneDescriptionTextView.setVisibility(View.INVISIBLE);
            mSpeakerPhoneSwitch.setVisibility(View.INVISIBLE);
            mSpeakerLinearLayout.setVisibility(View.GONE);
            mBodyMessageLinearLayout.setVisibility(View.VISIBLE);
        });
    }

    private void showCallCountdown() {
        trace();
        runOnUiThread(() -> {
            trace();
            // Sends the countdown analytics event each time this layout is shown, choosing the
            // event by whether onboarding setup was completed.
            if(!mPreferenceStorage.getOnboardingStatus().wasSetupComplete()){
                AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.testCallCountDown());

            }else{
                AdobeExperiencePlatformHelper.sendEvent(AdobeAnalyticPostOnboardingEvents.INSTANCE.urCallCountDown());
            }
            mCallDelayTimerTextView.setVisibility(View.VISIBLE);
            mCallDelayProgressView.setVisibility(View.VISIBLE);
            mCallTimerTextView.setVisibility(View.GONE);
            mPlaceCallButton.setVisibility(View.GONE);
            mHangupButton.setVisibility(View.INVISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mAgentImageView.setVisibility(View.INVISIBLE);
            mSpeakerPhoneDescriptionTextView.setVisibility(View.INVISIBLE);
            mSpeakerPhoneSwitch.setVisibility(View.INVISIBLE);
            mSpeakerLinearLayout.setVisibility(View.INVISIBLE);
            mBodyMessageLinearLayout.setVisibility(View.GONE);
        });
    }

    /**
     * The call timer shows, but neither hang-up nor cancel is available while the call is still
     * being placed.
     */
    private void showCallInProgress() {
        trace();
        runOnUiThread(() -> {
            trace();
            mCallDelayTimerTextView.setVisibility(View.INVISIBLE);
            mCallDelayProgressView.setVisibility(View.INVISIBLE);
            mCallTimerTextView.setVisibility(View.VISIBLE);
            mPlaceCallButton.setVisibility(View.GONE);
            mHangupButton.setVisibility(View.INVISIBLE);
            mCancelButton.setVisibility(View.INVISIBLE);
            mAgentImageView.setVisibility(View.VISIBLE);
            mSpeakerPhoneDescriptionTextView.setVisibility(View.INVISIBLE);
            mSpeakerPhoneSwitch.setVisibility(View.INVISIBLE);
            mSpeakerLinearLayout.setVisibility(View.INVISIBLE);
            mBodyMessageLinearLayout.setVisibility(View.GONE);
        });
    }

    private void showSipCallConnected() {
        trace();
        runOnUiThread(() -> {
            trace();
            mCallDelayTimerTextView.setVisibility(View.INVISIBLE);
            mCallDelayProgressView.setVisibility(View.INVISIBLE);
            mCallTimerTextView.setVisibility(View.VISIBLE);
            mPlaceCallButton.setVisibility(View.GONE);
            mHangupButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.INVISIBLE);
            mAgentImageView.setVisibility(View.VISIBLE);
            mSpeakerPhoneDescriptionTextView.setVisibility(View.VISIBLE);
            mSpeakerPhoneSwitch.setVisibility(View.VISIBLE);
            mSpeakerLinearLayout.setVisibility(View.VISIBLE);
            mBodyMessageLinearLayout.setVisibility(View.GONE);
            // The switch is re-synced when the speaker controls appear, so it reflects the current
            // route before the user can touch it.
            setSpeakerPhoneState();
        });
    }

    /**
     * This layout and showCallEnded set the same visibilities; they differ only in the status text
     * their callers set.
     */
    private void showCallCancelled() {
        trace();
        runOnUiThread(() -> {
            trace();
            mCallDelayTimerTextView.setVisibility(View.INVISIBLE);
            mCallDelayProgressView.setVisibility(View.INVISIBLE);
            mCallTimerTextView.setVisibility(View.GONE);
            mPlaceCallButton.setVisibility(View.GONE);
            mHangupButton.setVisibility(View.INVISIBLE);
            mCancelButton.setVisibility(View.INVISIBLE);
            mAgentImageView.setVisibility(View.VISIBLE);
            mSpeakerPhoneDescriptionTextView.setVisibility(View.INVISIBLE);
            mSpeakerPhoneSwitch.setVisibility(View.INVISIBLE);
            mSpeakerLinearLayout.setVisibility(View.INVISIBLE);
            mBodyMessageLinearLayout.setVisibility(View.GONE);
        });
    }

    private void showCallEnded() {
        trace();
        runOnUiThread(() -> {
            trace();
            mCallDelayTimerTextView.setVisibility(View.INVISIBLE);
            mCallDelayProgressView.setVisibility(View.INVISIBLE);
            mCallTimerTextView.setVisibility(View.GONE);
            mPlaceCallButton.setVisibility(View.GONE);
            mHangupButton.setVisibility(View.INVISIBLE);
            mCancelButton.setVisibility(View.INVISIBLE);
            mAgentImageView.setVisibility(View.VISIBLE);
            mSpeakerPhoneDescriptionTextView.setVisibility(View.INVISIBLE);
            mSpeakerPhoneSwitch.setVisibility(View.INVISIBLE);
            mSpeakerLinearLayout.setVisibility(View.INVISIBLE);
            mBodyMessageLinearLayout.setVisibility(View.GONE);
        });
    }


    private boolean isSupportCall() {
        trace();
        // Read from storage on every call, so the answer follows the latest stored status rather
        // than a cached value.
        ApplicationStatus applicationStatus = mPreferenceStorage.getApplicationStatus();
        return applicationStatus.hasSupportCallState();
    }

    /**
     * The string passed in is the formatted countdown text; if it does not parse as a plain
     * integer, seconds is taken as 0.
     */
    private int getProgress(String delayInSeconds) {
        int seconds;
        try {
            seconds = Integer.parseInt(delayInSeconds);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            seconds = 0;
        }

        long countDownDelay = LivelyConfig.getInstance().getLivelyApplicationSettings().getCallCountdown();
        int totalDelayInSec = (int) TimeUnit.MILLISECONDS.toSeconds(countDownDelay);
        int remainingDelay = totalDelayInSec - seconds;

        // Returns the percentage of the countdown already elapsed. For example, a 10000 ms
        // countdown gives 10 s total; 4 s shown leaves 6, and 100 - 6*100/10 = 40. Integer
        // division truncates toward zero.
        return 100 - (remainingDelay * 100 / totalDelayInSec);
    }

}
