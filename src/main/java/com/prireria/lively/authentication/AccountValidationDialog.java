/*
 * Wraps one non-cancelable alert with a Try Again (negative) and a Call Support (positive) button
 * and reports each press to an observer. The dialog is built on the first show and cached.
 * hideAccountValidationsDialog dismisses it and drops the cached dialog, so the next show builds a
 * new one with the new title, message and observer.
 */
package com.prireria.lively.authentication;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.prireria.lively.R;
import com.prireria.lively.utilities.CallSupportOnClickListener;
import com.prireria.lively.utilities.LivelyAlertDialog;
import com.prireria.logging.ILoggable;

class AccountValidationDialog implements ILoggable {

    private AlertDialog mAccountValidationDialog;

    private final Context mContext;

    private final String mTryAgainButtonText;

    private final String mCallSupportButtonText;

    AccountValidationDialog(Context context) {
        mContext = context;

        mTryAgainButtonText = context.getString(R.string.account_authentication_alert_dialog_try_again);
        mCallSupportButtonText = context.getString(R.string.account_authentication_alert_dialog_call_support);
    }

    void showAccountValidationDialog(
            String title,
            String message,
            IAccountValidationDialogObserver accountValidationDialogListener) {
        trace();

        // A cached dialog is shown again as it is: the title, message and observer passed this
        // time are ignored unless hide ran first.
        if (mAccountValidationDialog == null) {
            AlertDialog.Builder builder = LivelyAlertDialog.createDefaultThemedAlertDialog(mContext);

            // With a null title the dialog has no title, only the message.
            if (title != null) {
                builder.setTitle(title);
            }
            builder.setMessage(message);

            // Back presses and outside taps cannot close it; only the two buttons do.
            builder.setCancelable(false);

            builder.setNegativeButton(mTryAgainButtonText, (dialog, id) -> {
                trace();
                dialog.dismiss();
                accountValidationDialogListener.onTryAgainButtonPressed();
            });

            builder.setPositiveButton(mCallSupportButtonText, new CallSupportOnClickListener(mContext) {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    trace();
                    dialog.dismiss();
                    // The support behaviour of CallSupportOnClickListener runs after the dismiss,
                    // and the observer is told last.
                    super.onClick(dialog, id);
                    accountValidationDialogListener.onCallSupportButtonPressed();
                }
            });

            mAccountValidationDialog = builder.create();
        }

        mAccountValidationDialog.show();
    }

    void hideAccountValidationsDialog() {
        trace();

        if (isShowing()) {
            mAccountValidationDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so old text is never reused.
        mAccountValidationDialog = null;
    }

    private boolean isShowing() {
        trace();

        return (mAccountValidationDialog != null)
            ? mAccountValidationDialog.isShowing()
            : false;
    }

}
