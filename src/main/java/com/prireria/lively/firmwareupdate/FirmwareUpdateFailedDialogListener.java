/*
 * Click callbacks from the failed-update dialog's call-support (positive) and try-again (negative)
 * buttons.
 */
package com.prireria.lively.firmwareupdate;

public interface FirmwareUpdateFailedDialogListener
{
    void positiveButtonPressed();
    void negativeButtonPressed();
}
