/*
 * Drives account sign-in for the remote service. It gets a phone number, either read from the
 * hardware once or typed in, and sends it through the message sender. It then collects a
 * five-digit one-time code, which is typed, passed in the launching intent, or read from an SMS
 * after user consent on API 33 and above. Results come back through KeyExchangeObserver callbacks,
 * which swap screens through the view controller and open dialogs through the dialog controller.
 * After a successful exchange the subscription is requested, and the activity finishes once both
 * the account broadcast and an active subscription have arrived.
 */
package com.prireria.lively.authentication;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adobe.marketing.mobile.MobileCore;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper;
import com.prireria.lively.databinding.ActivityAccountAuthenticationBinding;
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger;
import com.prireria.lively.network.NoDataConnectionActivity;
import com.prireria.lively.remote.authentication.CredentialsFactory;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.messaging.RemoteServiceBoundActivity;
import com.prireria.lively.remote.milestones.ActivationMilestoneHelper;
import com.prireria.lively.remote.setup.AuthenticationStatus;
import com.prireria.lively.subscription.services.ISubscriptionResponseReceiver;
import com.prireria.lively.subscription.services.SubscriptionResponseReceiver;
import com.prireria.lively.subscription.services.SubscriptionService;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.lively.utilities.AudioHelper;
import com.prireria.lively.utilities.DataUtil;
import com.prireria.lively.utilities.PhoneNumberUtil;
import com.prireria.logging.ILoggable;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The screens are views that mViewController swaps in and out. Each show method also stops or
 * starts onboarding audio and cancels or arms the idle timer, so only the code-entry screen keeps
 * the timer running.
 */
public class AccountAuthenticationActivity extends RemoteServiceBoundActivity implements ILoggable {
    /**
     * Intent extra carrying a one-time code. When it is present at creation, updateUI submits it
     * straight away instead of showing an entry screen.
     */
    public static final String EXTRA_ONE_TIME_CODE = "com.prireria.lively.authentication.one_time_code";

    /**
     * Request code for the SMS consent activity launched from smsVerificationReceiver.
     * onActivityResult handles only results that carry it.
     */
    private static final int SMS_CONSENT_REQUEST = 2;

    private IAccountAuthenticationViewController mViewController;
    private IAccountValidationDialogController mDialogController;

    /**
     * Two minutes on the code-entry screen without a result before the idle dialog opens.
     */
    private static final long IDLE_ONE_TIME_CODE_TIMEOUT = TimeUnit.MINUTES.toMillis(2);
    private Handler mIdleOneTimeCodeScreenHandler;
    private Runnable mIdleOneTimeCodeScreenRunnable;

    private IPreferenceStorage mPreferenceStorage;
    private KeyExchangeObserver mKeyExchangeObserver;
    private AudioHelper mAudioHelper;
    /**
     * Code taken from the launching intent. The first updateUI consumes it and sets it to null, so
     * it is sent at most once.
     */
    private String mOneTimeCodeCandidate;

    /**
     * Set once the service asks for a code, meaning the number was accepted. After that, onFailure
     * is treated as a code error rather than a number error.
     */
    private boolean mHasValidatedMdn = false;

    /**
     * True only after the user presses submit on the number screen. It is reset in every onResume,
     * so failover dialogs appear only for a number typed since the last resume.
     */
    private boolean mHasManuallyEnteredPhoneNumber = false;
    /**
     * Selects the SIM card kit exchange instead of the account number exchange. Change it only
     * through setUseSIMKitAuthentication so that the message sender stays in step.
     */
    private boolean mUseSIMKitAuthentication = false;

    /**
     * Keeps the local flag and the sender's exchange type equal. The flag also decides milestone
     * and analytics reporting in sendMdnToRemoteService and submitMdn.
     */
    private void setUseSIMKitAuthentication(boolean somethingIsUpdated) {
        mUseSIMKitAuthentication = somethingIsUpdated;
        getMessageSender().changeExchangeType(mUseSIMKitAuthentication);
    }

    /**
     * Receives key exchange results from KeyExchangeObserver and maps each one to the next screen
     * or dialog.
     */
    private final KeyExchangeObserver.Callback mKeyExchangeCallback = new KeyExchangeObserver.Callback() {
        @Override
        public void onSuccess() {
            // Both a live exchange result and updateUI, when the stored status is already Success,
            // land here. From here the flow moves to the subscription check, which can finish the
            // activity.
            ActivationMilestoneHelper.completeKeyExchangeVerifyOneTimeCode(AccountAuthenticationActivity.this);
            showVerifyingSubscriptionScreen();
        }

        @Override
        public void onFailure() {
            onKeyExchangeFailed();
        }

        @Override
        public void onBadOtc() {
            // Bad and expired codes record the same analytics action and differ only in the dialog
            // shown.
            mDialogController.showOneTimeCodeErrorDialog();
            Analytics.trackEvent(Category.Errors, Action.FailedOneTimeCode);
        }

        @Override
        public void onExpiredOtc() {
            mDialogController.showOneTimeCodeExpiredDialog();
            Analytics.trackEvent(Category.Errors, Action.FailedOneTimeCode);
        }

        @Override
        public void onBadMdn() {
            // Number rejected by the service. Passing true lets handleMdnFailOver try the SIM card
            // kit exchange before giving up.
            handleMdnFailOver(true);
        }

        @Override
        public void onGeneralError(String errorMessage) {
            // The dialog is told whether the number had already been accepted when the error
            // arrived.
            mDialogController.showGeneralErrorDialog(errorMessage, mHasValidatedMdn);
        }

        @Override
        public void onGetOtc(String potentialSerialId) {
            // A blank serial ID is not stored, so any serial ID stored earlier is kept.
            if(!potentialSerialId.isBlank()) {
                mPreferenceStorage.setPotentialSerialId(potentialSerialId);
            }
            showEnterOneTimeCodeScreen();

            ActivationMilestoneHelper.completeKeyExchangeVerifyPhoneNumber(AccountAuthenticationActivity.this);
            ActivationMilestoneHelper.startKeyExchangeEnterOneTimeCode(AccountAuthenticationActivity.this);

            // From here on, onFailure reports a code error instead of going back to number
            // handling.
            mHasValidatedMdn = true;
        }

        // Generic failure. Before the number is accepted it goes through handleMdnFailOver(false),
        // giving number entry or the server-down dialog; after acceptance it shows the bad-code
        // dialog.
        private void onKeyExchangeFailed() {
            if (mHasValidatedMdn) {
                mDialogController.showOneTimeCodeErrorDialog();
            } else {
                handleMdnFailOver(false);
            }
        }
    };

    /**
     * Completion needs two independent signals that can arrive in either order: the account
     * broadcast and an active subscription. checkAccount finishes only when both flags are set.
     */
    private boolean mDidGetAccount = false;
    private boolean mDidGetSubscription = false;
    /**
     * Registered in onCreate and removed in onDestroy, so account broadcasts are noticed even
     * while the activity is paused.
     */
    private final BroadcastReceiver mAccountBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mDidGetAccount = true;
            checkAccount();
        }
    };

    private ISubscriptionResponseReceiver mSubscriptionResponseReceiver;
    private final ISubscriptionResponseReceiver.ICallback mSubscriptionReceiverCallback = new ISubscriptionResponseReceiver.ICallback() {
        @Override
        public void onGetSubscriptionSuccess() {
            // A successful request is not enough on its own. The stored account status must show
            // an active subscription, or the no-subscription screen is shown.
            var status = mPreferenceStorage.getAccountStatus();
            if (status.isFiveStarSubscriptionActive()) {
                mDidGetSubscription = true;
                checkAccount();
            } else {
                showNoSubscriptionScreen();
            }
        }

        @Override
        public void onGetSubscriptionFailed() {
            showNoSubscriptionScreen();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This receiver lives for the whole activity lifetime, unlike the receivers registered in
        // onResume.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                        mAccountBroadcastReceiver,
                        new IntentFilter("com.prireria.lively.remote.account.action.GET_ACCOUNT"));

        mPreferenceStorage = DatabaseComponentFactory.getPreferenceStorage();

        var dataBinding = DataBindingUtil.<ActivityAccountAuthenticationBinding>setContentView(this, R.layout.activity_account_authentication);

        mViewController = new AccountAuthenticationViewController(this, dataBinding);

        // Retry choices from dialogs come back here and reopen the matching entry screen.
        mDialogController = new AccountValidationDialogController(this, new IAccountValidationDialogControllerObserver() {
            @Override
            public void onRetryEnterPhoneNumber() {
                showEnterPhoneNumberScreen();
            }

            @Override
            public void onRetryEnterOneTimeCode() {
                showEnterOneTimeCodeScreen();
            }
        });

        dataBinding.accountAuthenticationPhoneNumberEntryLayout.toolbar.setScreenName(getString(R.string.enter_number_screen));
        // Toolbar navigation closes the activity even though the back button does not.
        dataBinding.accountAuthenticationPhoneNumberEntryLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataBinding.accountAuthenticationOneTimeCodeEntryLayout.toolbar.setScreenName(getString(R.string.confirm_code_screen));
        dataBinding.accountAuthenticationOneTimeCodeEntryLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initializeButtonListeners();
        initializeInputValidation(dataBinding);

        // The no-argument Handler takes the looper of the thread running onCreate, which is the
        // main thread, so the idle dialog opens on the UI thread.
        mIdleOneTimeCodeScreenHandler = new Handler();
        mIdleOneTimeCodeScreenRunnable = () -> {
            info("Idle!");
            mDialogController.showIdleOneTimeCodeDialog();
        };

        // Read only at creation, so updateUI sees the extra from the launching intent only.
        mOneTimeCodeCandidate = getOneTimeCodeFromIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // AudioHelper is rebuilt on each start and shut down in onStop, so audio plays only while
        // the activity is visible. Show methods skip audio when the helper is null.
        mAudioHelper = new AudioHelper(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (null != mAudioHelper) {
            mAudioHelper.shutdown();
        }

        // Leaving the screen stops the idle timer, so the idle dialog cannot open while the
        // activity is stopped.
        cancelIdleOneTimeCodeErrorTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mHasManuallyEnteredPhoneNumber = false;

        // These registrations pair with the unregister calls in onPause. updateUI then picks the
        // screen again from stored state, which may have changed while paused.
        registerAuthReceiver();
        registerSubscriptionResponseReceiver();
        updateUI();

        // Hands the application to the Adobe mobile SDK on each resume; onPause reports the
        // matching lifecycle pause.
        MobileCore.setApplication(this.getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobileCore.lifecyclePause();

        unregisterAuthReceiver();
        unregisterSubscriptionResponseReceiver();
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so back does not close the activity; only the toolbar navigation
        // does.
        overridePendingTransition(R.anim.slide_right_left_in, R.anim.slide_right_left_out);
        info("Back button is disabled for this activity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mAccountBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(mAccountBroadcastReceiver);
        }
    }

    @Override
    public void onServiceConnected() {
        // The service connection can arrive after onResume, so the observer is attached here too
        // and the screen is chosen again.
        registerKeyExchangeObserver();
        updateUI();
    }

    /**
     * The remote service may create the authentication component only after onResume, or even
     * after it is connected: the key exchange observer is added once it exists, at the latest
     * before a number or a code is sent.
     */
    private void registerKeyExchangeObserver() {
        var authenticationComponent = CredentialsFactory.getAuthenticationComponent();
        // The null check on mKeyExchangeObserver keeps repeated calls of this method from adding a
        // second observer.
        if (mKeyExchangeObserver == null && authenticationComponent != null) {
            mKeyExchangeObserver = new KeyExchangeObserver(this, mKeyExchangeCallback);
            authenticationComponent.registerObserver(mKeyExchangeObserver);
        }
    }

    /**
     * Picks a screen from state in priority order. A code from the intent is submitted first.
     * Otherwise a stored Success status jumps to the subscription check, and a stored number means
     * the code screen. Failing all of these, authentication starts once per activity instance.
     * This runs from both onResume and onServiceConnected, so each branch must tolerate running
     * twice.
     */
    private void updateUI() {
        if (null != mOneTimeCodeCandidate) {
            debug("Submitting five-digit code and showing loading screen.");
            sendOneTimeCodeToRemoteService(mOneTimeCodeCandidate);

            // Cleared before the screen change so that the second updateUI call does not send the
            // code again.
            mOneTimeCodeCandidate = null;
            showVerifyingOneTimeCodeScreen();
        } else if (mPreferenceStorage.getAuthenticationStatus().getValue() instanceof AuthenticationStatus.Success) {
            debug("Authentication has already completed");
            mKeyExchangeCallback.onSuccess();
        } else if (mPreferenceStorage.getAccountStatus().hasMdn()) {
            debug("Showing enter one time code screen.");
            // A stored potential serial ID is handed back to the sender, which switches it to SIM
            // card kit mode before code entry.
            if (mPreferenceStorage.getOnboardingStatus().hasPotentialSerialId())
            {
                debug("A potential serial ID was found. Using SIM Card Kit authentication.");
                getMessageSender().setPotentialSerialId(mPreferenceStorage.getOnboardingStatus().getPotentialSerialId());
                setUseSIMKitAuthentication(true);
            }
            showEnterOneTimeCodeScreen();

            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.confirmCode());
        } else if (!mHasStartedAuthentication) {
            debug("Starting account authentication.");
            showVerifyingAccountScreen();
            startAuthentication();
            mHasStartedAuthentication = true;

            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.numberPadEvent());
        }
    }

    /**
     * Runs the action only when DataUtil reports data on. Otherwise it opens the no-data screen
     * and drops the action, so the user has to press again.
     */
    private void attemptDataConnection(Runnable dataCallback) {
        if (DataUtil.isDataOn(this)) {
            dataCallback.run();
        } else {
            var noDataIntent = new Intent(this, NoDataConnectionActivity.class);
            startActivity(noDataIntent);
            overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out);
        }
    }

    private void registerAuthReceiver() {
        var authenticationComponent = CredentialsFactory.getAuthenticationComponent();
        if (authenticationComponent != null) {
            // Unlike registerKeyExchangeObserver, this always creates a new observer when the
            // component exists, replacing the reference that onPause unregisters.
            mKeyExchangeObserver = new KeyExchangeObserver(this, mKeyExchangeCallback);
            authenticationComponent.registerObserver(mKeyExchangeObserver);
        }

        // The SMS receiver is exported, but the send permission limits the broadcasts it accepts
        // to senders holding the SmsRetriever permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            var filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsVerificationReceiver, filter, SmsRetriever.SEND_PERMISSION,
                    null, Context.RECEIVER_EXPORTED
            );
        }
    }

    private void unregisterAuthReceiver() {
        var authenticationComponent = CredentialsFactory.getAuthenticationComponent();
        if (authenticationComponent != null) {
            if (mKeyExchangeObserver != null) {
                authenticationComponent.unregisterObserver(mKeyExchangeObserver);
            }
        }

        // The SMS receiver is only registered on API 33 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && null != smsVerificationReceiver) {
            unregisterReceiver(smsVerificationReceiver);
        }
    }

    /**
     * The receiver is created lazily and set to null on unregister. Each resume therefore gets a
     * fresh one, and successAuthentication can drop it early without onPause unregistering it
     * twice.
     */
    private void registerSubscriptionResponseReceiver() {
        if (mSubscriptionResponseReceiver == null) {
            mSubscriptionResponseReceiver = new SubscriptionResponseReceiver(this);
        }
        mSubscriptionResponseReceiver.register(mSubscriptionReceiverCallback);
    }

    private void unregisterSubscriptionResponseReceiver() {
        if (mSubscriptionResponseReceiver != null) {
            mSubscriptionResponseReceiver.unregister();
            mSubscriptionResponseReceiver = null;
        }
    }

    private void initializeButtonListeners() {
        // Submitting a typed number switches back to the account number exchange and turns on
        // failover handling until the next resume.
        mViewController.setSubmitPhoneNumberButtonListener(() -> {
            mHasManuallyEnteredPhoneNumber = true;
            setUseSIMKitAuthentication(false);
            submitMdn();
        });

        // Code submit and resend check for data first; the phone number submit does its check
        // inside submitMdn.
        mViewController.setSubmitOneTimeCodeButtonListener(() -> attemptDataConnection(this::submitOneTimeCode));

        mViewController.setResendOneTimeCodeButtonListener(() -> attemptDataConnection(this::resendOneTimeCode));

        // Refresh reruns the subscription request from the no-subscription screen.
        mViewController.setRefreshSubscriptionButtonListener(this::showVerifyingSubscriptionScreen);
    }

    /**
     * Both submit buttons start disabled and are enabled purely by digit count after non-digits
     * are stripped: 10 for the number and 5 for the code. For example, "(555) 555-0100" strips to
     * 5555550100, which has 10 digits and enables submit; typing one more digit gives 11 and
     * disables it.
     */
    private void initializeInputValidation(ActivityAccountAuthenticationBinding bindingFile) {
        TextView otcEditText = bindingFile.accountAuthenticationOneTimeCodeEntryLayout.onboardingNumberEntryText;
        TextView mNumberEntryEditText_number = bindingFile.accountAuthenticationPhoneNumberEntryLayout.onboardingNumberEntryText;
        Button numberSubmitButton = bindingFile.accountAuthenticationPhoneNumberEntryLayout.onboardingNumberEntryPrimaryButton;
        Button OTCSubmitButton = bindingFile.accountAuthenticationOneTimeCodeEntryLayout.onboardingNumberEntryPrimaryButton;

        numberSubmitButton.setEnabled(false);
        OTCSubmitButton.setEnabled(false);

        mNumberEntryEditText_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                String temp = mNumberEntryEditText_number.getText().toString().replaceAll("\\D+", "");
                int length = temp.length();

                if (length == 10) {
                    numberSubmitButton.setEnabled(true);
                } else if (length != 10) {
                    numberSubmitButton.setEnabled(false);

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        otcEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Same rule for the code: "12 345" strips to 12345, which has 5 digits and enables
                // submit.
                String temp = otcEditText.getText().toString().replaceAll("\\D+", "");
                int length = temp.length();

                if (length == 5) {
                    OTCSubmitButton.setEnabled(true);
                } else if (length != 5) {
                    OTCSubmitButton.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });
    }

    private void finishAuthentication() {
        // The successful exchange is recorded in preferences before the activity closes.
        mPreferenceStorage.setKeyExchangeSuccessful();
        finish();
    }

    /**
     * Every verifying screen stops onboarding audio and cancels the idle timer, because no input
     * is expected while a request is pending.
     */
    private void showVerifyingAccountScreen() {
        Analytics.trackView(ViewLabel.PhoneNumberVerification);
        mViewController.showVerifyingAccountView();
        stopMediaPlayerIfPlaying();
        cancelIdleOneTimeCodeErrorTimer();
    }

    private void showVerifyingOneTimeCodeScreen() {
        Analytics.trackView(ViewLabel.OneTimeCodeVerification);
        mViewController.showVerifyingOneTimeCodeView();
        stopMediaPlayerIfPlaying();
        cancelIdleOneTimeCodeErrorTimer();
    }

    private void showVerifyingSubscriptionScreen() {
        Analytics.trackView(ViewLabel.SubscriptionVerification);
        mViewController.showVerifyingSubscriptionView();
        stopMediaPlayerIfPlaying();
        cancelIdleOneTimeCodeErrorTimer();

        // Showing this screen also starts the subscription request, whose reply arrives through
        // mSubscriptionReceiverCallback.
        SubscriptionService.startActionGetSubscription(this);
    }

    private void showEnterPhoneNumberScreen() {
        Analytics.trackView(ViewLabel.OnboardingEnterPhoneNumber);
        FirebaseAnalyticsEventLogger.logOnboardingScreenView("enter_number");
        mViewController.showEnterPhoneNumberView();
        if (null != mAudioHelper) {
            mAudioHelper.playOnboardingAudioFile(R.raw.instructions_enter_phone_number);
        }
        cancelIdleOneTimeCodeErrorTimer();
    }

    private void showEnterOneTimeCodeScreen() {
        Analytics.trackView(ViewLabel.OnboardingOneTimeCode);
        FirebaseAnalyticsEventLogger.logOnboardingScreenView("confirm_code");
        mViewController.showEnterOneTimeCodeView();

        if (null != mAudioHelper) {
            mAudioHelper.playOnboardingAudioFile(R.raw.instructions_check_text_for_otc);
        }
        // Only this screen arms the idle timer. Showing it again restarts the two-minute wait.
        startIdleOneTimeCodeErrorTimer();
    }

    private void showNoSubscriptionScreen() {
        Analytics.trackView(ViewLabel.NoSubscription);
        mViewController.showNoSubscriptionView();
        stopMediaPlayerIfPlaying();
        cancelIdleOneTimeCodeErrorTimer();
        // Any open dialog is hidden because this screen replaces the flow.
        mDialogController.hideDialog();
    }

    /**
     * Called from both the account broadcast and the subscription callback. Whichever arrives
     * second finishes the activity.
     */
    private void checkAccount() {
        if (mDidGetAccount && mDidGetSubscription) {
            successAuthentication();
        }
    }

    private void successAuthentication() {
        Analytics.trackView(ViewLabel.AuthenticationSuccessful);

        cancelIdleOneTimeCodeErrorTimer();
        mDialogController.hideDialog();

        // The subscription receiver is dropped before finishing, so no late subscription reply can
        // switch the screen.
        unregisterSubscriptionResponseReceiver();

        finishAuthentication();
    }

    private boolean mHasStartedAuthentication = false;
    /**
     * Automatic validation from the hardware number is tried at most once across launches, because
     * the flag is stored in preferences. handleMdnFailOver(false) then shows number entry, since
     * no number has been typed yet. Any automatic send can still answer later through the
     * observer.
     */
    private void startAuthentication() {
        ActivationMilestoneHelper.startKeyExchangeEnterPhoneNumber(this);

        if (!mPreferenceStorage.getOnboardingStatus().hasTriedAutoMdnValidation()) {
            mPreferenceStorage.setHasTriedAutoMdnValidation(true);
            attemptAutomatedMdnValidation();
        }

        handleMdnFailOver(false);
    }

    private void attemptAutomatedMdnValidation() {
        var mdn = PhoneNumberUtil.getHardwarePhoneNumber(this);
        // When the device reports no number, nothing is sent and the user types one.
        if (mdn != null) {
            attemptDataConnection(() -> sendMdnToRemoteService(mdn));
        }
    }

    /**
     * With no typed number, the user is simply sent to number entry. With a typed number, a first
     * rejection switches the flag to true, starts SMS consent on API 33 and above, and resubmits
     * the same number over the SIM card kit exchange. A second rejection in that mode shows
     * account not found. Any non-rejection failure shows the server-down dialog.
     */
    private void handleMdnFailOver(boolean isBadMdn) {
        if (!mHasManuallyEnteredPhoneNumber) {
            showEnterPhoneNumberScreen();
        } else {
            Analytics.trackEvent(Category.Errors, Action.FailedPhoneNumber);

            if (isBadMdn) {
                if (!mUseSIMKitAuthentication) {
                    debug("Failed application account MDN exchange attempting SIM card kit exchange");
                    setUseSIMKitAuthentication(true);
                    getMessageSender().changeExchangeType(true);
                    // Consent listening starts before the resubmit so that the code message can be
                    // caught.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        startSmsOTCFlow();
                    }
                    submitMdn();
                } else {
                    AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.accountNotFoundPopUp());
                    mDialogController.showAccountNotFoundDialog();
                }
            } else {
                mDialogController.showServerDownDialog();
            }
        }
    }

    /**
     * Starts SMS user consent with no sender filter. A matching message arrives as
     * SMS_RETRIEVED_ACTION in smsVerificationReceiver.
     */
    private void startSmsOTCFlow() {
        var client = SmsRetriever.getClient(getApplicationContext());
        client.startSmsUserConsent(null)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After consent, the message text is scanned for a code that is submitted directly,
        // bypassing the submit button and the data check.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == RESULT_OK) {
                String smsMessage = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                String oneTimeCode = parseOneTimeCode(smsMessage);
                if (!oneTimeCode.isBlank()) {
                    SubmitOneTimeCode(oneTimeCode);
                }
            } else {
                debug("SMS retriever consent was cancelled");
            }
        }
    }

    private String parseOneTimeCode(String smsMessage) {
        // Takes the first run of five digits: "Your code is 48213" gives 48213, and a longer run
        // such as 1234567 gives 12345. When no five-digit run exists, it returns an empty string
        // and the caller sends nothing. The case flag has no effect on digits.
        Pattern otcPattern = Pattern.compile("\\d{5}", Pattern.CASE_INSENSITIVE);
        Matcher matcher = otcPattern.matcher(smsMessage);

        String oneTimeCode = "";
        if (matcher.find()) {
            debug("OTC retrieved for autofill from SMS message.");
            oneTimeCode = matcher.group();
        } else {
            debug("OTC not found in the SMS message.");
        }
        return oneTimeCode;
    }
    /**
     * If formatting returns null, nothing is sent. The verifying screen appears only when data is
     * on, but the Adobe event and, for the account number exchange, the analytics event fire
     * either way.
     */
    private void submitMdn() {
        var phoneNumber = mViewController.getPhoneNumber();
        var formattedMdn = PhoneNumberUtil.formatPhoneNumber(phoneNumber);
        if (formattedMdn != null) {
            attemptDataConnection(() -> {
                sendMdnToRemoteService(formattedMdn);
                showVerifyingAccountScreen();
            });
            // A SIM card kit resubmit reuses the typed number, so it is not counted as a new
            // entry.
            if(!mUseSIMKitAuthentication){
                Analytics.trackEvent(Category.UserFlow, Action.EnteredPhoneNumber);
            }
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.confirmCode());
        }
    }

    private void submitOneTimeCode() {
        var oneTimeCode = mViewController.getOneTimeCode();

        SubmitOneTimeCode(oneTimeCode);
    }

    /**
     * Shared by typed and SMS codes. The entry field is cleared after sending, so a retry starts
     * empty.
     */
    private void SubmitOneTimeCode(String oneTimeCode) {
        showVerifyingOneTimeCodeScreen();
        sendOneTimeCodeToRemoteService(oneTimeCode);

        Analytics.trackEvent(Category.UserFlow, Action.EnteredOneTimeCode);
        mViewController.resetOneTimeCode();

        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.confirmCode());
    }

    private void resendOneTimeCode() {
        // Asks the service to resend the code and waits on the verifying screen. The observer's
        // onGetOtc then returns to code entry.
        getMessageSender().resendKeys();
        mDialogController.hideDialog();
        showVerifyingAccountScreen();
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.confirmCodeResendInteraction());
    }

    /**
     * The observer is attached before the number reaches the sender, so a fast reply has an
     * observer to receive it. The enter-number milestone is completed only for the account number
     * exchange.
     */
    private void sendMdnToRemoteService(String mdn) {
        if(!mUseSIMKitAuthentication) {
            ActivationMilestoneHelper.completeKeyExchangeEnterPhoneNumber(this);
        }
        ActivationMilestoneHelper.startKeyExchangeVerifyPhoneNumber(this, mdn);
        registerKeyExchangeObserver();
        getMessageSender().setMdn(mdn);
    }

    /**
     * The same order applies here: the milestones are recorded and the observer attached before
     * the code is handed to the sender.
     */
    private void sendOneTimeCodeToRemoteService(String oneTimeCode) {
        ActivationMilestoneHelper.completeKeyExchangeEnterOneTimeCode(this);
        ActivationMilestoneHelper.startKeyExchangeVerifyOneTimeCode(this, oneTimeCode);
        registerKeyExchangeObserver();
        getMessageSender().setOneTimeCode(oneTimeCode);
    }

    /**
     * Returns null when there is no intent or no extra, which updateUI treats as no pending code.
     */
    private String getOneTimeCodeFromIntent(Intent intent) {
        if(intent != null) {
            return intent.getStringExtra(EXTRA_ONE_TIME_CODE);
        } else {
            return null;
        }
    }

    private void startIdleOneTimeCodeErrorTimer() {
        // Cancelling first leaves at most one idle callback pending.
        cancelIdleOneTimeCodeErrorTimer();

        debug("Starting one time code idle timer.");
        mIdleOneTimeCodeScreenHandler.postDelayed(
                mIdleOneTimeCodeScreenRunnable,
                IDLE_ONE_TIME_CODE_TIMEOUT);
    }

    private void cancelIdleOneTimeCodeErrorTimer() {
        if (mIdleOneTimeCodeScreenHandler != null) {
            debug("Cancelling one time code idle timer.");
            // Passing null removes every callback and message on this handler, which only ever
            // holds the idle runnable.
            mIdleOneTimeCodeScreenHandler.removeCallbacksAndMessages(null);
        }
    }

    private void stopMediaPlayerIfPlaying() {
        if (null != mAudioHelper) {
            mAudioHelper.stopAudio();
        }
    }

    /**
     * Handles SMS retriever results. On success it launches the consent intent for a result, and
     * the chosen message comes back in onActivityResult.
     */
    private final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Missing extras or a missing status end the handling without any log.
                    Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                    if (status != null) {
                        switch (status.getStatusCode()) {
                            case CommonStatusCodes.SUCCESS:
                                Intent consentIntent = extras.getParcelable(
                                        SmsRetriever.EXTRA_CONSENT_INTENT );
                                if (consentIntent != null){
                                    try {
                                        // ActivityNotFoundException is only logged, which leaves
                                        // the user to type the code.
                                        startActivityForResult(consentIntent, SMS_CONSENT_REQUEST);
                                    }
                                    catch (ActivityNotFoundException ex) {
                                        debug("SMS retriever was unable to launch");
                                    }
                                    break;
                                }
                                // Without a consent intent, fall through and report a timeout
                            case CommonStatusCodes.TIMEOUT:
                                debug("SMS retriever has timed out before receiving a OTC");
                        }
                    }
                }
            }
        }
    };

}
