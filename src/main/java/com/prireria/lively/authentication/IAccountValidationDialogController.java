/*
 * Shows one validation alert per failure kind, or hides it; the general error's flag picks the
 * retry step.
 */
package com.prireria.lively.authentication;

interface IAccountValidationDialogController {

    void hideDialog();

    void showAccountNotFoundDialog();

    void showServerDownDialog();

    void showOneTimeCodeErrorDialog();

    void showOneTimeCodeExpiredDialog();

    void showGeneralErrorDialog(String error, boolean isOneTimeCodeError);

    void showIdleOneTimeCodeDialog();

}
