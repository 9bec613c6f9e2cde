/*
 * Tells the flow which entry step Try Again returns to.
 */
package com.prireria.lively.authentication;

interface IAccountValidationDialogControllerObserver {

    void onRetryEnterPhoneNumber();

    void onRetryEnterOneTimeCode();

}
