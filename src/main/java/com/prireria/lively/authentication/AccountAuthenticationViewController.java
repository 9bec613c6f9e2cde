/*
 * Shows exactly one of six authentication panels at a time: three loading panels, phone-number
 * entry, one-time-code entry and no subscription. Each show method hides every panel and then
 * reveals its own panel, posted through UiUtil.runOnUiThread. The constructor links each
 * number-pad keyboard to its own digit buffer, so key taps build up the text that getPhoneNumber
 * and getOneTimeCode later return. The four listener setters wrap a caller's Runnable in the
 * matching button's click listener, so the flow learns of submit, resend and refresh presses.
 */
package com.prireria.lively.authentication;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prireria.lively.databinding.ActivityAccountAuthenticationBinding;
import com.prireria.lively.utilities.UiUtil;
import com.prireria.logging.ILoggable;

public class AccountAuthenticationViewController implements IAccountAuthenticationViewController, ILoggable {

    private final Button mSubmitPhoneNumberButton;

    private final Button mSubmitOneTimeCodeButton;

    private final Button mResendOneTimeCodeButton;

    private final Button mRefreshSubscriptionButton;

    /**
     * The three loading fields are the loadingLayout of three separate included layouts, so each
     * can be shown on its own.
     */
    private final View mVerifyingAccountView;

    private final View mVerifyingOneTimeCodeView;

    private final View mVerifyingSubscriptionView;

    private final View mEnterPhoneNumberView;

    private final View mEnterOneTimeCodeView;

    private final View mNoSubscriptionView;

    /**
     * Both buffers are created here and owned by this controller; the keyboards write into them
     * and the getters read from them.
     */
    private final INumberEntryText mPhoneNumberEntryText;

    private final INumberEntryText mOneTimeCodeEntryText;

    /**
     * The phone and code panels come from the same included layout type, so each field pair
     * differs only in which include it reads. No visibility is changed here; the starting panel is
     * whatever the layout declares until a show method runs.
     */
    AccountAuthenticationViewController(Context context, ActivityAccountAuthenticationBinding binding) {
        mVerifyingAccountView = binding.accountAuthenticationVerifyingAccountLayout.loadingLayout;
        mVerifyingOneTimeCodeView = binding.accountAuthenticationVerifyingOneTimeCodeLayout.loadingLayout;
        mVerifyingSubscriptionView = binding.accountAuthenticationVerifyingSubscriptionLayout.loadingLayout;
        mEnterPhoneNumberView = binding.accountAuthenticationPhoneNumberEntryLayout.onboardingNumberEntryLayout;
        mEnterOneTimeCodeView = binding.accountAuthenticationOneTimeCodeEntryLayout.onboardingNumberEntryLayout;
        mNoSubscriptionView = binding.accountAuthenticationNoSubscriptionLayout.onboardingLayout;

        mSubmitPhoneNumberButton = binding.accountAuthenticationPhoneNumberEntryLayout.onboardingNumberEntryPrimaryButton;
        mSubmitOneTimeCodeButton = binding.accountAuthenticationOneTimeCodeEntryLayout.onboardingNumberEntryPrimaryButton;
        mResendOneTimeCodeButton = binding.accountAuthenticationOneTimeCodeEntryLayout.onboardingNumberEntrySecondaryButton;
        mRefreshSubscriptionButton = binding.accountAuthenticationNoSubscriptionLayout.onboardingButton;

        TextView phoneNumberEntryText = binding.accountAuthenticationPhoneNumberEntryLayout.onboardingNumberEntryText;
        // Creating the entry text draws its empty placeholder format into the TextView at once.
        mPhoneNumberEntryText = new PhoneNumberEntryText(context, phoneNumberEntryText);
        NumberPadKeyboard phoneNumberEntryKeyboard = binding.accountAuthenticationPhoneNumberEntryLayout.onboardingNumberEntryNumberPadKeyboard;
        // Without this link the keyboard drops every key press, because it ignores digits while it
        // has no target.
        phoneNumberEntryKeyboard.setNumberEntryText(mPhoneNumberEntryText);

        TextView oneTimeCodeEntryText = binding.accountAuthenticationOneTimeCodeEntryLayout.onboardingNumberEntryText;
        mOneTimeCodeEntryText = new OneTimeCodeNumberEntryText(context, oneTimeCodeEntryText);
        NumberPadKeyboard oneTimeCodeEntryKeyboard = binding.accountAuthenticationOneTimeCodeEntryLayout.onboardingNumberEntryNumberPadKeyboard;
        oneTimeCodeEntryKeyboard.setNumberEntryText(mOneTimeCodeEntryText);
    }

    @Override
    public void showVerifyingAccountView() {
        trace();

        // Posting through UiUtil lets callers invoke this from background callbacks. Hiding and
        // showing run in the same UI-thread task, so both changes take effect together.
        UiUtil.runOnUiThread(() -> {
            hideAllScreens();
            mVerifyingAccountView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showVerifyingOneTimeCodeView() {
        trace();

        UiUtil.runOnUiThread(() -> {
            hideAllScreens();
            mVerifyingOneTimeCodeView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showVerifyingSubscriptionView() {
        trace();

        UiUtil.runOnUiThread(() -> {
            hideAllScreens();
            mVerifyingSubscriptionView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showEnterPhoneNumberView() {
        trace();

        UiUtil.runOnUiThread(() -> {
            hideAllScreens();
            mEnterPhoneNumberView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showEnterOneTimeCodeView() {
        trace();

        UiUtil.runOnUiThread(() -> {
            hideAllScreens();
            mEnterOneTimeCodeView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showNoSubscriptionView() {
        trace();

        UiUtil.runOnUiThread(() -> {
            hideAllScreens();
            mNoSubscriptionView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setSubmitPhoneNumberButtonListener(Runnable onSubmitPhoneNumberButtonClick) {
        trace();

        // setOnClickListener keeps a single listener, so a later call replaces the Runnable set
        // earlier for this button.
        mSubmitPhoneNumberButton.setOnClickListener(viewSubmitPhoneNumberButton -> {
            trace();
            onSubmitPhoneNumberButtonClick.run();
        });
    }

    @Override
    public void setSubmitOneTimeCodeButtonListener(Runnable onSubmitOneTimeCodeButtonClick) {
        trace();

        mSubmitOneTimeCodeButton.setOnClickListener(viewSubmitOneTimeCodeButton -> {
            trace();
            onSubmitOneTimeCodeButtonClick.run();
        });
    }

    @Override
    public void setResendOneTimeCodeButtonListener(Runnable onResendOneTimeCodeButtonClick) {
        trace();

        mResendOneTimeCodeButton.setOnClickListener(viewResendOneTimeCodeButton -> {
            trace();
            onResendOneTimeCodeButtonClick.run();
        });
    }

    @Override
    public void setRefreshSubscriptionButtonListener(Runnable onRefreshSubscriptionButtonClick) {
        trace();

        mRefreshSubscriptionButton.setOnClickListener(viewRefreshSubscriptionButton -> {
            trace();
            onRefreshSubscriptionButtonClick.run();
        });
    }

    /**
     * Returns only the typed digits, without the display format. For example, after taps 5, 5, 5
     * it returns "555". The result can be shorter than ten digits or empty, and callers must check
     * its length themselves.
     */
    @Override
    public String getPhoneNumber() {
        trace();
        return mPhoneNumberEntryText.getNumber();
    }

    @Override
    public String getOneTimeCode() {
        trace();
        return mOneTimeCodeEntryText.getNumber();
    }

    /**
     * Clears only the code buffer and redraws its placeholders; the phone number is kept.
     */
    @Override
    public void resetOneTimeCode() {
        trace();

        mOneTimeCodeEntryText.reset();
    }

    /**
     * Called by every show method, so afterwards only the chosen panel can be visible. GONE rather
     * than INVISIBLE means hidden panels take no layout space. A new panel has to be added here as
     * well as given its own show method.
     */
    private void hideAllScreens() {
        trace();

        mVerifyingAccountView.setVisibility(View.GONE);
        mVerifyingOneTimeCodeView.setVisibility(View.GONE);
        mVerifyingSubscriptionView.setVisibility(View.GONE);
        mEnterPhoneNumberView.setVisibility(View.GONE);
        mEnterOneTimeCodeView.setVisibility(View.GONE);
        mNoSubscriptionView.setVisibility(View.GONE);
    }

}
