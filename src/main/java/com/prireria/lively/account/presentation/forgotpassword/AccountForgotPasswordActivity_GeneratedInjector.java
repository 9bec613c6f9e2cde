/*
 * Declares the member-injection method that ActivityC implements for
 * AccountForgotPasswordActivity.
 */
package com.prireria.lively.account.presentation.forgotpassword;

public interface AccountForgotPasswordActivity_GeneratedInjector {
  void injectAccountForgotPasswordActivity(AccountForgotPasswordActivity accountForgotPasswordActivity);
}
