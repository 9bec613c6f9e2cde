/*
 * Turns each authentication failure into a localized title and message and shows it through one
 * AccountValidationDialog, choosing where Try Again leads. Phone-side failures (account not found,
 * server down, and a general error with the flag false) send Try Again to onRetryEnterPhoneNumber
 * and also send Adobe events for both buttons. Code-side failures (wrong code, expired code, idle
 * screen, and a general error with the flag true) send Try Again to onRetryEnterOneTimeCode. Call
 * Support presses are tracked through Analytics with a separate action for each side. Every show
 * hides the previous dialog first, so the new text and observer take effect.
 */
package com.prireria.lively.authentication;

import android.content.Context;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.logging.ILoggable;

class AccountValidationDialogController implements IAccountValidationDialogController, ILoggable {

    private final IAccountValidationDialogControllerObserver mObserver;

    private final AccountValidationDialog mAccountValidationDialog;

    /**
     * All strings are read once in the constructor, so they keep the locale that was active at
     * construction.
     */
    private final String mAlertDialogAccountNotFoundTitle;

    private final String mAlertDialogAccountNotFoundMessage;

    private final String mAlertDialogServerDownErrorTitle;

    private final String mAlertDialogServerDownErrorMessage;

    private final String mAlertDialogOneTimeCodeErrorTitle;

    private final String mAlertDialogOneTimeCodeErrorMessage;

    private final String mAlertDialogOneTimeCodeExpiredTitle;

    private final String mAlertDialogOneTimeCodeExpiredMessage;

    /**
     * The general message is used as a format pattern for String.format, with the error text as
     * its only argument.
     */
    private final String mAlertDialogGeneralErrorTitle;

    private final String mAlertDialogGeneralErrorMessage;

    private final String mIdleAccountValidationDialogTitle;

    private final String mIdleAccountValidationDialogMessage;

    /**
     * The observer only receives retry requests; Call Support presses stay inside this class as
     * tracking calls.
     */
    AccountValidationDialogController(Context context, IAccountValidationDialogControllerObserver observer) {
        mObserver = observer;
        mAccountValidationDialog = new AccountValidationDialog(context);

        mAlertDialogAccountNotFoundTitle = context.getString(R.string.account_authentication_alert_dialog_account_not_found_title);
        mAlertDialogAccountNotFoundMessage = context.getString(R.string.account_authentication_alert_dialog_account_not_found_message);
        mAlertDialogServerDownErrorTitle = context.getString(R.string.account_authentication_alert_dialog_server_down_title);
        mAlertDialogServerDownErrorMessage = context.getString(R.string.account_authentication_alert_dialog_server_down_message);
        mAlertDialogOneTimeCodeErrorTitle = context.getString(R.string.account_authentication_alert_dialog_one_time_code_title);
        mAlertDialogOneTimeCodeErrorMessage = context.getString(R.string.account_authentication_alert_dialog_one_time_code_message);
        mAlertDialogOneTimeCodeExpiredTitle = context.getString(R.string.account_authentication_alert_dialog_one_time_code_expired_title);
        mAlertDialogOneTimeCodeExpiredMessage = context.getString(R.string.account_authentication_alert_dialog_one_time_code_expired_message);
        mAlertDialogGeneralErrorTitle = context.getString(R.string.account_authentication_alert_dialog_general_error_title);
        mAlertDialogGeneralErrorMessage = context.getString(R.string.account_authentication_alert_dialog_general_error_message);
        mIdleAccountValidationDialogTitle = context.getString(R.string.account_authentication_alert_dialog_idle_one_time_code_screen_title);
        mIdleAccountValidationDialogMessage = context.getString(R.string.account_authentication_alert_dialog_idle_one_time_code_screen_message);
    }

    @Override
    public void hideDialog() {
        trace();

        mAccountValidationDialog.hideAccountValidationsDialog();
    }

    @Override
    public void showAccountNotFoundDialog() {
        trace();

        showPhoneNumberAccountValidationDialog(mAlertDialogAccountNotFoundTitle,
                mAlertDialogAccountNotFoundMessage);
    }

    @Override
    public void showServerDownDialog() {
        trace();

        showPhoneNumberAccountValidationDialog(mAlertDialogServerDownErrorTitle,
                mAlertDialogServerDownErrorMessage);
    }

    @Override
    public void showOneTimeCodeErrorDialog() {
        trace();

        showOneTimeCodeAccountValidationDialog(mAlertDialogOneTimeCodeErrorTitle,
                mAlertDialogOneTimeCodeErrorMessage);
    }

    @Override
    public void showOneTimeCodeExpiredDialog() {
        trace();

        showOneTimeCodeAccountValidationDialog(mAlertDialogOneTimeCodeExpiredTitle,
                mAlertDialogOneTimeCodeExpiredMessage);
    }

    @Override
    public void showGeneralErrorDialog(String error, boolean isOneTimeCodeError) {
        trace();

        // The flag only picks the retry path and the tracking; the title and message are the same
        // either way.
        String message = String.format(mAlertDialogGeneralErrorMessage, error);
        if (isOneTimeCodeError) {
            showOneTimeCodeAccountValidationDialog(mAlertDialogGeneralErrorTitle,
                    message);
        } else {
            showPhoneNumberAccountValidationDialog(mAlertDialogGeneralErrorTitle,
                    message);
        }
    }

    @Override
    public void showIdleOneTimeCodeDialog() {
        trace();

        showOneTimeCodeAccountValidationDialog(mIdleAccountValidationDialogTitle,
                mIdleAccountValidationDialogMessage);
    }

    /**
     * Shared by account not found, server down and phone-side general errors. The Adobe events
     * carry the account-not-found pop-up label for all three.
     */
    private void showPhoneNumberAccountValidationDialog(String title, String message) {
        trace();

        // Without this hide, the cached dialog would be shown again with its old text and old
        // observer.
        mAccountValidationDialog.hideAccountValidationsDialog();
        mAccountValidationDialog.showAccountValidationDialog(title, message, new IAccountValidationDialogObserver() {
            @Override
            public void onTryAgainButtonPressed() {
                trace();
                // The retry callback runs before the Adobe event is sent.
                mObserver.onRetryEnterPhoneNumber();
                AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.accountNotFoundPopUpButtons("Try Again"));
            }

            @Override
            public void onCallSupportButtonPressed() {
                trace();
                Analytics.trackEvent(Category.Errors, Action.CalledSupportForPhoneNumberHelp);
                AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.accountNotFoundPopUpButtons("Call Support"));
            }
        });
    }

    private void showOneTimeCodeAccountValidationDialog(String title, String message) {
        trace();

        mAccountValidationDialog.hideAccountValidationsDialog();
        // Unlike the phone path, no Adobe event is sent here; only Analytics records the support
        // call.
        mAccountValidationDialog.showAccountValidationDialog(title, message, new IAccountValidationDialogObserver() {
            @Override
            public void onTryAgainButtonPressed() {
                trace();
                mObserver.onRetryEnterOneTimeCode();
            }

            @Override
            public void onCallSupportButtonPressed() {
                trace();
                Analytics.trackEvent(Category.Errors, Action.CalledSupportForOneTimeCodeHelp);
            }
        });
    }

}
