/*
 * Turns remote service firmware callbacks into dialogs: an in-progress fragment, a complete
 * fragment, and a failed AlertDialog held by a wrapper. Fragments are not kept in fields but found
 * by tag through the FragmentManager, so every show first looks for an existing one and progress
 * callbacks forward to whichever in-progress fragment is attached. Each show first dismisses the
 * screens it replaces. start begins an update when a wearable MAC address is stored and the sender
 * reports one is needed; stop dismisses all three.
 */
package com.prireria.lively.firmwareupdate;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.prireria.assertions.Assert;
import com.prireria.lively.R;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.device.FirmwareUpdateErrorCode;
import com.prireria.lively.remote.messaging.IRemoteServiceClientMessageObserver;
import com.prireria.lively.remote.messaging.IRemoteServiceMessageSender;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.logging.ILoggable;

public class FirmwareUpdateDialogHandler implements IRemoteServiceClientMessageObserver, ILoggable
{
    /**
     * Tags the fragments are shown under and looked up by; the handler keeps no other reference to
     * them.
     */
    private static final String FIRMWARE_UPDATE_COMPLETE_TAG = "com.prireria.lively.tags.FIRMWARE_UPDATE_COMPLETE";
    private static final String FIRMWARE_UPDATE_IN_PROGRESS_TAG = "com.prireria.lively.tags.FIRMWARE_UPDATE_IN_PROGRESS";

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final IRemoteServiceMessageSender mMessageSender;
    private final IPreferenceStorage mPreferenceStorage;
    /**
     * One wrapper for the handler's life; it is what remembers whether a failed dialog exists.
     */
    private final FirmwareUpdateFailedDialog mFirmwareUpdateFailedDialog = new FirmwareUpdateFailedDialog();

    public FirmwareUpdateDialogHandler(Context context, FragmentManager fragmentManager,
                                       IRemoteServiceMessageSender messageSender, IPreferenceStorage preferenceStorage)
    {
        Assert.notNull(context, fragmentManager, messageSender);

        mContext = context;
        mFragmentManager = fragmentManager;
        mMessageSender = messageSender;
        mPreferenceStorage = preferenceStorage;
    }

    /**
     * Asks for an update directly, without waiting for onFirmwareUpdateAvailable; the MAC check
     * runs first, so shouldUpdateFirmware is not called when no wearable address is stored.
     */
    public void start()
    {
        trace();

        boolean shouldUpdateFirmware = mPreferenceStorage.getLivelyWearableStatus().hasMacAddress() &&
                mMessageSender.shouldUpdateFirmware();
        if (shouldUpdateFirmware)
        {
            mMessageSender.updateFirmware();
        }
    }

    public void stop()
    {
        trace();

        hideAllFirmwareUpdateDialogFragments();
    }

    /**
     * The progress dialog goes up before the request, so it shows even before the first progress
     * callback.
     */
    @Override
    public void onFirmwareUpdateAvailable()
    {
        trace();

        showFirmwareUpdateInProgressDialog();
        mMessageSender.updateFirmware();
    }

    /**
     * Nothing is shown when the firmware is current; the version is unused.
     */
    @Override
    public void onFirmwareUpToDate(String firmwareVersion)
    {
        trace();
    }

    /**
     * Each stage callback ensures the progress fragment is shown, then forwards the stage to it;
     * the lookup can still return null, for example before show's transaction has run, and then
     * the stage is dropped.
     */
    @Override
    public void onPreparingFirmwareUpdate()
    {
        trace();

        showFirmwareUpdateInProgressDialog();

        FirmwareUpdateInProgressDialogFragment fragment = (FirmwareUpdateInProgressDialogFragment)
                mFragmentManager.findFragmentByTag(FIRMWARE_UPDATE_IN_PROGRESS_TAG);
        if (fragment != null)
        {
            fragment.onPreparingFirmwareUpdate();
        }
    }

    @Override
    public void onFirmwarePreparationComplete()
    {
        trace();

        showFirmwareUpdateInProgressDialog();

        FirmwareUpdateInProgressDialogFragment fragment = (FirmwareUpdateInProgressDialogFragment)
                mFragmentManager.findFragmentByTag(FIRMWARE_UPDATE_IN_PROGRESS_TAG);
        if (fragment != null)
        {
            fragment.onFirmwarePreparationComplete();
        }
    }

    /**
     * Sent and total image byte counts are passed on unchanged.
     */
    @Override
    public void onFirmwareTransferUpdate(int numberOfImageBytesSent, int numberOfImageBytesToSend)
    {
        trace();

        showFirmwareUpdateInProgressDialog();

        FirmwareUpdateInProgressDialogFragment fragment = (FirmwareUpdateInProgressDialogFragment)
                mFragmentManager.findFragmentByTag(FIRMWARE_UPDATE_IN_PROGRESS_TAG);
        if (fragment != null)
        {
            fragment.onFirmwareTransferUpdate(numberOfImageBytesSent, numberOfImageBytesToSend);
        }
    }

    @Override
    public void onFirmwareTransferComplete()
    {
        trace();

        showFirmwareUpdateInProgressDialog();

        FirmwareUpdateInProgressDialogFragment fragment = (FirmwareUpdateInProgressDialogFragment)
                mFragmentManager.findFragmentByTag(FIRMWARE_UPDATE_IN_PROGRESS_TAG);
        if (fragment != null)
        {
            fragment.onFirmwareTransferComplete();
        }
    }

    /**
     * Only keeps the progress dialog up; nothing is forwarded.
     */
    @Override
    public void onFirmwareUpdating()
    {
        trace();

        showFirmwareUpdateInProgressDialog();
    }

    @Override
    public void onFirmwareUpdateSuccess()
    {
        trace();

        showFirmwareUpdateCompleteDialog();
    }

    @Override
    public void onFirmwareUpdateFailure(FirmwareUpdateErrorCode errorCode)
    {
        trace();

        showFirmwareUpdateFailedDialog(errorCode);
    }

    /**
     * Clears the failed and complete screens, then adds a fragment only when none is found under
     * its tag, so repeated callbacks reuse one.
     */
    private void showFirmwareUpdateInProgressDialog()
    {
        trace();

        dismissFirmwareUpdateFailedDialog();
        dismissFirmwareUpdateCompleteDialog();

        FirmwareUpdateInProgressDialogFragment fragment = (FirmwareUpdateInProgressDialogFragment)
                mFragmentManager.findFragmentByTag(FIRMWARE_UPDATE_IN_PROGRESS_TAG);
        if (fragment == null)
        {
            info("Showing firmware update progress dialog.");
            fragment = new FirmwareUpdateInProgressDialogFragment();
            fragment.show(mFragmentManager, FIRMWARE_UPDATE_IN_PROGRESS_TAG);
        }
    }

    private void showFirmwareUpdateCompleteDialog()
    {
        trace();

        dismissFirmwareUpdateFailedDialog();
        dismissFirmwareUpdateInProgressDialog();

        FirmwareUpdateCompleteDialogFragment fragment = (FirmwareUpdateCompleteDialogFragment)
                mFragmentManager.findFragmentByTag(FIRMWARE_UPDATE_COMPLETE_TAG);
        if (fragment == null)
        {
            info("Showing firmware update complete dialog.");
            fragment = new FirmwareUpdateCompleteDialogFragment();
            fragment.show(mFragmentManager, FIRMWARE_UPDATE_COMPLETE_TAG);
        }
    }

    /**
     * Logs the numeric error code to analytics, then picks the screen: only
     * MaximumNumberOfTransferAttempts gets the retry text and a try-again button; any other code
     * gets the reconnect text without one.
     */
    private void showFirmwareUpdateFailedDialog(final FirmwareUpdateErrorCode errorCode)
    {
        trace();

        Analytics.trackView(ViewLabel.FirmwareUpdateFailed);
        Analytics.trackEvent(Category.UserFlow, Action.FirmwareUpdateFailed, Integer.toString(errorCode.getValue()));

        String message;
        boolean hasTryAgainButton = false;
        if (errorCode == FirmwareUpdateErrorCode.MaximumNumberOfTransferAttempts)
        {
            debug("Maximum number of transfers attempted, show try again button.");
            message = mContext.getString(R.string.firmware_update_failed_description);
            hasTryAgainButton = true;
        }
        else
        {
            message = mContext.getString(R.string.firmware_update_failed_reconnect_description);
        }

        // Dismissing first makes the wrapper drop its old AlertDialog and build one with this
        // message and listener; a complete fragment, if any, stays.
        dismissFirmwareUpdateFailedDialog();
        dismissFirmwareUpdateInProgressDialog();
        mFirmwareUpdateFailedDialog.showFirmwareUpdateFailedDialog(mContext, message, hasTryAgainButton,
            new FirmwareUpdateFailedDialogListener() {
                // Call support is handled by the button's own listener, so nothing more is done
                // here.
                @Override
                public void positiveButtonPressed()
                {
                    trace();
                }

                @Override
                public void negativeButtonPressed()
                {
                    trace();

                    // Repeats the MaximumNumberOfTransferAttempts check that decided whether this
                    // button exists before asking for a retry.
                    if (errorCode == FirmwareUpdateErrorCode.MaximumNumberOfTransferAttempts)
                    {
                        // The button already closed the dialog; this clears the wrapper's
                        // reference so the next failure builds a fresh one.
                        dismissFirmwareUpdateFailedDialog();
                        mMessageSender.retryFirmwareUpdate();
                    }
                }
            }
        );
    }

    private void hideAllFirmwareUpdateDialogFragments()
    {
        trace();
        dismissFirmwareUpdateFailedDialog();
        dismissFirmwareUpdateCompleteDialog();
        dismissFirmwareUpdateInProgressDialog();
    }

    private void dismissFirmwareUpdateCompleteDialog()
    {
        trace();
        FirmwareUpdateCompleteDialogFragment fragment = (FirmwareUpdateCompleteDialogFragment) mFragmentManager.findFragmentByTag(FIRMWARE_UPDATE_COMPLETE_TAG);
        if (fragment != null)
        {
            info("Dismissing firmware update complete dialog.");
            // dismissAllowingStateLoss works even after the host has saved its state, where
            // dismiss would throw.
            fragment.dismissAllowingStateLoss();
        }
    }

    private void dismissFirmwareUpdateInProgressDialog()
    {
        trace();
        FirmwareUpdateInProgressDialogFragment fragment = (FirmwareUpdateInProgressDialogFragment) mFragmentManager.findFragmentByTag(FIRMWARE_UPDATE_IN_PROGRESS_TAG);
        if (fragment != null)
        {
            info("Dismissing firmware update progress dialog.");
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * The failed dialog is not a fragment, so it is closed through its wrapper rather than a tag
     * lookup.
     */
    private void dismissFirmwareUpdateFailedDialog()
    {
        trace();
        mFirmwareUpdateFailedDialog.hideFirmwareUpdateFailedDialog();
    }
}
