/*
 * Wraps the AlertDialog shown when a firmware update fails, building it on first show and
 * discarding it on hide. The dialog cannot be cancelled, always offers a call-support button and,
 * when asked, a try-again button, each reporting its click to the given listener.
 */
package com.prireria.lively.firmwareupdate;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.prireria.lively.R;
import com.prireria.lively.utilities.CallSupportOnClickListener;
import com.prireria.lively.utilities.LivelyAlertDialog;
import com.prireria.logging.ILoggable;

class FirmwareUpdateFailedDialog implements ILoggable
{
    private AlertDialog mFirmwareUpdateFailedDialog;

    void showFirmwareUpdateFailedDialog(Context context, final String message, final boolean hasTryAgainButton,
                                               final FirmwareUpdateFailedDialogListener firmwareUpdateFailedDialogListener)
    {
        trace();
        // An existing dialog is shown again as built, so a new message, button choice or listener
        // takes effect only after hideFirmwareUpdateFailedDialog has cleared it.
        if (mFirmwareUpdateFailedDialog == null)
        {
            info("Showing firmware update failed dialog.");
            AlertDialog.Builder builder = LivelyAlertDialog.createDefaultThemedAlertDialog(context);
            builder.setTitle(R.string.firmware_update_failed_title);
            builder.setMessage(message);
            builder.setCancelable(false);

            if (hasTryAgainButton)
            {
                builder.setNegativeButton(R.string.firmware_update_failed_try_again, (dialog, which) -> {
                    trace();
                    // Dismisses before notifying, so the listener sees the dialog already closed.
                    dialog.dismiss();
                    info("Dismissing firmware update failed dialog retry.");
                    firmwareUpdateFailedDialogListener.negativeButtonPressed();
                });
            }

            builder.setPositiveButton(R.string.call_support, new CallSupportOnClickListener(context) {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    trace();
                    // Lets CallSupportOnClickListener do its own handling before the listener is
                    // told.
                    super.onClick(dialog, which);
                    firmwareUpdateFailedDialogListener.positiveButtonPressed();
                }
            });

            mFirmwareUpdateFailedDialog = builder.create();
        }

        mFirmwareUpdateFailedDialog.show();
    }

    void hideFirmwareUpdateFailedDialog()
    {
        trace();
        if (isShowing())
        {
            mFirmwareUpdateFailedDialog.dismiss();
        }
        // Cleared whether or not it was showing, so the next show always builds a new dialog.
        mFirmwareUpdateFailedDialog = null;
    }

    private boolean isShowing()
    {
        trace();
        return mFirmwareUpdateFailedDialog != null ? mFirmwareUpdateFailedDialog.isShowing() : false;
    }
}
