/*
 * Contract for the authentication screen: switch which single panel is visible, register callbacks
 * for its four buttons, and read or clear the typed digits. In the implementation shown, the show
 * methods post their work to the UI thread.
 */
package com.prireria.lively.authentication;

public interface IAccountAuthenticationViewController {

    void showVerifyingAccountView();

    void showVerifyingOneTimeCodeView();

    void showVerifyingSubscriptionView();

    void showEnterPhoneNumberView();

    void showEnterOneTimeCodeView();

    void showNoSubscriptionView();

    void setSubmitPhoneNumberButtonListener(Runnable onSubmitPhoneNumberButtonClick);

    void setSubmitOneTimeCodeButtonListener(Runnable onSubmitOneTimeCodeButtonClick);

    void setResendOneTimeCodeButtonListener(Runnable onResendOneTimeCodeButtonClick);

    void setRefreshSubscriptionButtonListener(Runnable onRefreshSubscriptionButtonClick);

    String getPhoneNumber();

    String getOneTimeCode();

    void resetOneTimeCode();

}
