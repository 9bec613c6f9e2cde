/*
 * Receives the alert's two button presses, after the dialog is dismissed.
 */
package com.prireria.lively.authentication;

public interface IAccountValidationDialogObserver {

    void onTryAgainButtonPressed();

    void onCallSupportButtonPressed();

}
